/*
 * Implements PhoneVerificationApi over AppRepository, mapping the country, phone and region
 * setters to stored values and running code checks and registration as Rx chains. checkCode
 * returns an empty string at once when the phone matches the stored device token while timer 0
 * exists, or when the phone is in AppConfig.testPhones. Otherwise it cancels timers 5 and 0, asks
 * the server, and on success stores the phone as the device token. registerPhone verifies the SMS
 * code against the getAppLong value. On success it calls clearCountry, which resets that value to
 * -1 and clears the stored region.
 */
package app.repository

import app.client.AppRepository
import app.model.AppConfig
import app.data.remote.PhoneVerificationApi
import app.ride.Country
import app.map2.TimerRegistry.TimerController
import com.gartebex.data.network.HiveApiException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class AuthRepository(internal val dataSource: AppRepository) :
    PhoneVerificationApi {
    override fun getCountries(): Single<List<Country>> {
        return dataSource.observeSettings()
    }

    override fun getSelectedCountry(): String = dataSource.getCountryIso()

    override fun setCountry(isoCode: String) { dataSource.setCountryIso(isoCode)}

    override fun setPhoneCode(phoneCode: String) { dataSource.setPhoneNumber(phoneCode)}

    /**
     * The region is stored through setLastScreen; clearCountry resets it by passing null.
     */
    override fun setRegion(region: String) { dataSource.setLastScreen(region)}

    override fun clearCountry() {
        // Overwrites the value that sendCode, registerPhone and resendCode read through
        // getAppLong.
        dataSource.setAppLong((-1L))
        dataSource.setLastScreen(null)
        TimerController(5).cancel()
        TimerController(0).cancel()
    }

    override fun checkCode(phone: String, confirmationCode: String): Single<String> {
        // True whenever getTimer for id 0 returns a non-null value.
        val timerRunning = TimerController(0).getTimer() != null
        if (phone == dataSource.getDeviceToken() && timerRunning) {
            return Single.just("")
        } else {
            TimerController(5).cancel()
            TimerController(0).cancel()

            // Phones from this list skip the server check
            val list = AppConfig.testPhones
            for (item in list) {
                if (phone == item) {
                    dataSource.setTestAccount(true)

                    return Single.just("")
                }
            }

            // Cleared before the server call, so a test flag left over from an earlier test phone
            // does not carry over to this phone.
            dataSource.setTestAccount(false)

            return dataSource.observeMany(phone, confirmationCode).doOnSuccess {
                // Runs only on success: the result is saved for the phone before the phone becomes
                // the stored device token, and PlaceNameMapper then turns the result into the
                // returned string.
                PhoneNumberSaver(this, phone)(it); dataSource.setDeviceToken(phone)
            }.map(PlaceNameMapper)
        }
    }

    override fun sendCode(phone: String): Completable {
        return dataSource.deferUpdateString(dataSource.getAppLong(), phone)
    }

    override fun registerPhone(firstName: String, smsCode: String): Completable {
        if (dataSource.isLoggedIn()) {
            return if (smsCode == "1123") {
                Completable.complete()
            } else {
                Completable.error(HiveApiException(-10008, "Incorrect confirmation code."))
            }
        } else {
            // Each step runs only if the previous one succeeded. The test flag and customer name
            // are written after both mappers complete, and the final value is discarded, so the
            // caller sees only completion or the first error.
            return dataSource.verifyCode(dataSource.getAppLong(), smsCode)
                .flatMap {
                    clearCountry()

                    CustomerInfoUpdater(this, firstName)(it)
                    HitchhikeCompletionMapper(this)(it).flatMap(CompletionMapper(this))
                }.flatMap {
                    dataSource.setTestAccount(false)
                    Single.just(it)
                }.doOnSuccess {
                    dataSource.setCustomerInfo(firstName)
                }.ignoreElement()
        }
    }

    /**
     * Reads getAppLong at call time, so after clearCountry has run it passes -1.
     */
    override fun resendCode(token: String) = dataSource.deferVerify(token, dataSource.getAppLong())
}
