/*
 * Currency code and sign used by ServiceSettingsNetworkModel; both are nullable.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class CurrencyNetworkModel {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("sign")
    var sign: String? = null
}
