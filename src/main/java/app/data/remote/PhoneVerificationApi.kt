/*
 * Declares phone verification: loading countries, keeping the chosen country, phone code and
 * region, sending or resending a code, and checking or registering it.
 */
package app.data.remote

import io.reactivex.rxjava3.core.Single

import app.ride.Country

interface PhoneVerificationApi {
    fun setCountry(phoneNumber: String)
    fun registerPhone(code: String, phoneNumber: String): io.reactivex.rxjava3.core.Completable
    fun getSelectedCountry(): String?
    fun sendCode(phone: String): io.reactivex.rxjava3.core.Completable
    fun setPhoneCode(code: String)
    fun setRegion(code: String)
    fun clearCountry()
    fun getCountries(): Single<List<Country>>
    /**
     * Unlike the other network calls here, this one emits a String value on success.
     */
    fun checkCode(phone: String, code: String): Single<String>
    fun resendCode(phone: String): io.reactivex.rxjava3.core.Completable
}
