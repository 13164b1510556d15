/*
 * Gson fills these nullable fields from the JSON keys named in @SerializedName, and any key
 * missing from the response leaves its field null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class CarInfoNetworkModel {
    @SerializedName("regNum")
    var regNum: String? = null

    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("model")
    var model: String? = null

    @SerializedName("color")
    var color: String? = null

    @SerializedName("carClass")
    var carClass: String? = null
}
