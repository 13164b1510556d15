/*
 * Redirect URL and vendor name for a payment, both nullable strings.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PaymentRedirectNetworkModel {
    @SerializedName("redirectUrl")
    var redirectUrl: String? = null

    @SerializedName("vendor")
    var vendor: String? = null
}
