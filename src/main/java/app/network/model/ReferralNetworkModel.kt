/*
 * Referral state: bonus balance, invited friend count (zero when absent), referral code, share
 * message text and an lptype string.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class ReferralNetworkModel {
    @SerializedName("balance")
    var balance: BigDecimal? = null

    @SerializedName("friends")
    var friends = 0

    @SerializedName("referralCode")
    var referralCode: String? = null

    @SerializedName("shareMessage")
    var shareMessage: String? = null

    @SerializedName("lptype")
    var lptype: String? = null
}
