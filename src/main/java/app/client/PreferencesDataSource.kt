/*
 * Keeps the client's settings and session data in one private shared-preferences file, accessed
 * through a PreferenceStore that also stores registered object types. Each getter reads one key
 * with a fixed default, and each setter writes one key in its own edit, which is then applied.
 * Client info is mapped between ClientInfo and StoredRecord, and payment methods are kept as
 * StoredPlace objects. resetSession wipes the file but carries over the FCM token and language.
 */
package app.client

import android.content.Context
import android.net.Uri
import app.model.stored.StoredPlace
import app.model.stored.StoredRecord
import app.ride.ClientInfo
import prefs.PreferenceStore
import prefs.PreferenceStoreBuilder
import settings.ClientSettings

class ClientPreferences(context: Context) : ClientSettings {

    /**
     * Built once in init and shared by every accessor, so each key string must match exactly
     * across its getter, its setter and resetSession.
     */
    private val store: PreferenceStore

    init {

        store = PreferenceStoreBuilder(context).apply {
            setSharedPreferences(context.getSharedPreferences("com.gartebex.client", Context.MODE_PRIVATE))
            // Each object-valued key is tied to its stored class before build; these are the keys
            // the persistable getters and setters below use.
            registerPersistable(StoredRecord::class.java, "clientInfo")
            registerPersistable(StoredPlace::class.java, "selectedPaymentMethod")
            registerPersistable(StoredPlace::class.java, "selectedPaymentMethodByUser")
        }.build()
    }

    /**
     * Returns an empty ClientInfo when nothing was saved; otherwise it maps the record back field
     * by field and parses the token string into a Uri.
     */
    fun getClientInfo() =
        store.getPersistable<StoredRecord?>("clientInfo", null)?.let {
            ClientInfo(
                name = it.title,
                // -1 is stored when there is no value
                gender = it.version.takeIf { v -> v != -1 },
                email = it.url,
                photoPath = it.token?.let { p -> Uri.parse(p) },
                birthDate = it.label
            )
        } ?: ClientInfo()

    fun setClientInfo(clientInfo: ClientInfo) = store.edit()
        .putPersistable(
            "clientInfo",
            clientInfo.run {
                // Round trip example: a null gender is written as version -1 and read back as null
                // by getClientInfo, while a photo Uri is kept as its string form.
                StoredRecord(
                    title = name,
                    version = gender ?: -1,
                    url = email,
                    token = photoPath?.toString(),
                    label = birthDate
                )
            }
        )
        .apply()

    fun getRegPhoneClient(): String? = store.getString("regPhoneClient", null)

    /**
     * Returns 0 when no id was ever saved, whereas getOrderId returns -1 in that case.
     */
    override fun getRegIdClient(): Long = store.getLong("regIdClient", 0L)

    fun getOrderId(): Long = store.getLong("orderId", -1L)

    fun getFcmToken(): String? = store.getString("fcmToken", null)

    fun getReferralCode(): String? = store.getString("referralCode", null)

    fun isFirstAppStart(): Boolean = store.getBoolean("firstAppStart", false)

    fun isDoNotCallMe(): Boolean = store.getBoolean("doNotCallMe", false)

    fun isDoNotSendSmsMe(): Boolean = store.getBoolean("doNotSendSmsMe", false)

    /**
     * Unlike the other flags, this one defaults to true, so location stays on until it is
     * explicitly turned off.
     */
    fun isActivateMyLocation(): Boolean = store.getBoolean("isActivateMyLocation", true)

    fun isFcmTokenStatus(): Boolean = store.getBoolean("fcmTokenStatus", false)

    /**
     * A missing key becomes an empty string, not null.
     */
    override fun getRegKeyClient(): String = store.getString("regKeyClient", null).orEmpty()

    /**
     * The key contains a space, and the setter and resetSession must use the identical string.
     */
    override fun getLanguageAcronym(): String = store.getString("language acronyme", "en").orEmpty()

    fun setRegPhoneClient(phoneNumber: String) {
        store.edit()
            .putString("regPhoneClient", phoneNumber)
            .apply()
    }

    /**
     * putLongValue takes the value first and the key second, the reverse order of putString.
     */
    fun setRegIdClient(regIdClient: Long) {
        store.edit()
            .putLongValue(regIdClient, "regIdClient")
            .apply()
    }

    fun setDoNotCallMe(value: Boolean) {
        store.edit()
            .putBoolean("doNotCallMe", value)
            .apply()
    }

    fun setDoNotSendSmsMe(value: Boolean) {
        store.edit()
            .putBoolean("doNotSendSmsMe", value)
            .apply()
    }

    fun setOrderId(orderId: Long) {
        store.edit()
            .putLongValue(orderId, "orderId")
            .apply()
    }

    fun setFcmToken(fcmToken: String) {
        store.edit()
            .putString("fcmToken", fcmToken)
            .apply()
    }

    fun setReferralCode(promoCode: String?) {
        store.edit()
            .putString("referralCode", promoCode)
            .apply()
    }

    fun setFcmTokenStatus(value: Boolean) {
        store.edit()
            .putBoolean("fcmTokenStatus", value)
            .apply()
    }

    fun setActivateMyLocation(value: Boolean) {
        store.edit()
            .putBoolean("isActivateMyLocation", value)
            .apply()
    }

    fun setRegKeyClient(secretKey: String) {
        store.edit()
            .putString("regKeyClient", secretKey)
            .apply()
    }

    fun setLanguageAcronym(languageAcronym: String) {
        store.edit()
            .putString("language acronyme", languageAcronym)
            .apply()
    }

    /**
     * Falls back to a fixed cash StoredPlace when nothing is saved.
     */
    fun getSelectedPaymentMethod(): StoredPlace = store.getPersistable(
        "selectedPaymentMethod",
        StoredPlace(
            "cash",
            "14"
        )
    )

    fun setSelectedPaymentMethod(value: StoredPlace?) {
        store.edit()
            .putPersistable("selectedPaymentMethod", value)
            .apply()
    }

    /**
     * With no choice of its own saved, this falls back to the general selection and then to that
     * selection's cash default.
     */
    fun getSelectedPaymentMethodByUser(): StoredPlace =
        store.getPersistable("selectedPaymentMethodByUser", getSelectedPaymentMethod())

    fun setSelectedPaymentMethodByUser(value: StoredPlace?) {
        store.edit()
            .putPersistable("selectedPaymentMethodByUser", value)
            .apply()
    }

    fun isDemoAccount(): Boolean = store.getBoolean("isDemoAccount", false)

    fun setDemoAccount(value: Boolean) {
        store.edit()
            .putBoolean("isDemoAccount", value)
            .apply()
    }

    /**
     * After both removals, the getters return their defaults again.
     */
    fun clearSelectedPaymentMethods() {
        store.edit()
            .remove("selectedPaymentMethod")
            .apply()

        store.edit()
            .remove("selectedPaymentMethodByUser")
            .apply()
    }

    fun resetSession() {
        // These are read before clear, since clear would erase them.
        val fcmToken = getFcmToken()
        val languageAcronym = getLanguageAcronym()

        store.edit()
            .clear()
            .run {
                // A null or empty token is not written back, so the key stays absent.
                if (!fcmToken.isNullOrEmpty()) {
                    putString("fcmToken", fcmToken)
                }
                // After a reset, the next start counts as a first start, and demo mode is switched
                // off.
                putBoolean("firstAppStart", true)
                putString("language acronyme", languageAcronym)
                putBoolean("isDemoAccount", false)
            }
            .apply()
    }

    fun markFirstAppStart() {
        store.edit()
            .putBoolean("firstAppStart", true)
            .apply()
    }

    fun setCountries(selectedIso: String) {
        store.edit()
            .putString("countries", selectedIso)
            .apply()
    }

    fun getCountries(): String = store.getString("countries", null).orEmpty()
}
