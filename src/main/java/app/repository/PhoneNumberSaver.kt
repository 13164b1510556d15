/*
 * Stores the site id from a site response in the data source and attaches the constructor's phone
 * to Crashlytics reports as a custom key.
 */
package app.repository

import app.network.model.SiteNetworkModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PhoneNumberSaver(private val authRepository: AuthRepository, private val phone: String) :
    (SiteNetworkModel) -> Unit {

    override fun invoke(it: SiteNetworkModel) {
        authRepository.dataSource.setSiteId(it.id)
        FirebaseCrashlytics.getInstance().setCustomKey("ClientPhoneNumber", phone)
    }
}
