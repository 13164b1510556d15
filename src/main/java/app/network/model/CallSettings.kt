/*
 * Gson model of allowed-caller text plus a nullable list of number strings.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class CallSettings {
    @SerializedName("allow")
    var allowedCallers: String? = null

    @SerializedName("numbers")
    var numbers: ArrayList<String>? = null
}
