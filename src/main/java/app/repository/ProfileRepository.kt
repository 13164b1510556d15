/*
 * Implements ProfileApi over AppRepository, with setters editing a cached ClientInfo in profile
 * and writing it back whole. loadAvatar and saveProfile empty that cache and return a Completable
 * that, when subscribed, runs several data-source steps in order and clears stored state; the
 * other getters read the data source directly.
 */
package app.repository

import android.net.Uri
import app.client.AppRepository
import app.data.remote.ProfileApi
import app.ride.ClientInfo
import io.reactivex.rxjava3.core.Completable

class ProfileRepository(generalDataSource: AppRepository) : ProfileApi {
    private val dataSource = generalDataSource

    /**
     * Filled once at construction and afterwards replaced only by an empty ClientInfo in
     * loadAvatar and saveProfile, so setters called after a reset write onto a blank record.
     */
    private var profile = getProfileData()

    override fun loadAvatar(): Completable {
        // The cache is emptied when the method is called, even if the returned Completable is
        // never subscribed.
        profile = ClientInfo()
        return Completable.fromAction {
            // blockingAwait runs each step to completion before the next; an error from any step
            // ends the action and fails the Completable, skipping the remaining steps.
            dataSource.deferLoad().blockingAwait()
            dataSource.deferClearRecords().blockingAwait()
            dataSource.fetchAllRecords().blockingAwait()
            dataSource.clearPreferences()
            dataSource.clearAppState()
            dataSource.getCurrentLocationRef().set(null)
        }
    }

    override fun saveProfile(): Completable {
        profile = ClientInfo()
        return Completable.fromAction {
            dataSource.fetchAllRecords().blockingAwait()
            dataSource.deferClearRecords().blockingAwait()
            dataSource.clearPreferences()
            dataSource.clearAppState()
            dataSource.getCurrentLocationRef().set(null)
        }
    }

    override fun getProfileData(): ClientInfo {
        val data = dataSource.getClientInfo()
        if (dataSource.isLoggedIn()) {
            return data.copy()
        }
        return data
    }

    override fun isVerified(): Boolean {
        return dataSource.isLoggedIn()
    }

    override fun getName(): String {
        return dataSource.getDeviceId()
    }

    override fun getEmail(): String {
        return dataSource.getAuthToken()
    }

    override fun setAvatar(path: Uri) {
        profile.photoPath = path
        dataSource.setClientInfo(profile)
    }

    override fun setName(name: String) {
        profile.name = name
        dataSource.setClientInfo(profile)
        dataSource.setAppStr(name)
    }

    override fun setEmail(email: String) {
        profile.email = email
        dataSource.setClientInfo(profile)
    }

    override fun setPhoneNumber(phone: String) {
        dataSource.setPreferenceString(phone)
    }

    override fun isNotificationsEnabled(): Boolean {
        return dataSource.hasStoredToken()
    }

    override fun setReferralCode(code: String?) {
        dataSource.setReferralCode(code)
    }

    override fun getReferralCode(): String = dataSource.getReferralCode()
}
