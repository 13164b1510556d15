/*
 * Gives read and write access to client settings: tokens, ids, flags, language, country, referral
 * code, order id and payment methods. Getters return non-null types, so an implementation has to
 * supply a value even when nothing is stored.
 */
package app.contract

import app.model.stored.StoredPlace
import app.ride.ClientInfo

/** The client settings AppRepository keeps in the preferences. */
interface ClientSettings {
    fun hasStoredToken(): Boolean

    fun setRegIdClient(id: Long)

    fun setFcmToken(fcmToken: String)

    fun setDemoMode(enabled: Boolean)

    fun setAutoInsurance(enabled: Boolean)

    fun setIgnoreWaiting(enabled: Boolean)

    fun setSmsListener(enabled: Boolean)

    fun getRegPhoneClient(): String

    fun setPushListener(enabled: Boolean)

    fun markFirstAppStart()

    /**
     * Two payment methods are kept, this one and the one picked by the user, each read and set
     * through its own pair of methods.
     */
    fun getSelectedPaymentMethod(): StoredPlace

    fun getSelectedPaymentMethodByUser(): StoredPlace

    fun setOrderId(id: Long)

    /**
     * Accepts null, yet getReferralCode returns a non-null String.
     */
    fun setReferralCode(value: String?)

    fun getClientInfo(): ClientInfo

    fun setSecretKey(secretKey: String)

    fun getFcmToken(): String

    fun setCountryIso(selectedIso: String)

    fun setLanguageCode(languageAcronym: String)

    fun setSelectedPaymentMethod(paymentMethod: StoredPlace?)

    fun getRegIdClient(): Long

    fun setSelectedPaymentMethodByUser(paymentMethod: StoredPlace?)

    fun isPushListenerEnabled(): Boolean

    fun isDoNotCall(): Boolean

    fun getOrderId(): Long

    fun getReferralCode(): String

    fun getLanguage(): String

    fun getToken(): String

    fun isDemoMode(): Boolean

    fun isAutoInsurance(): Boolean

    fun isIgnoreWaiting(): Boolean

    fun isSmsListenerEnabled(): Boolean

    fun clearPreferences()

    fun clearSelectedPaymentMethods()

    fun setClientInfo(clientInfo: ClientInfo)

    fun setPhoneNumber(phoneNumber: String)
}
