/*
 * Carries device brand and model strings under the JSON keys brand and model.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class DeviceInfoNetworkModel {
    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("model")
    var model: String? = null
}
