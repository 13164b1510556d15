/*
 * The phone and referral code come from the constructor. Private fields add a fixed "sms"
 * confirmation type and an info field that stays null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PhoneConfirmationNetworkModel(
        @SerializedName("phone") val phone: String?,
        @SerializedName("referralCode") val referralCode: String?) {
    @SerializedName("confirmationType")
    private val confirmationType = "sms"

    @SerializedName("info")
    private val info: PersonNetworkModel? = null

}
