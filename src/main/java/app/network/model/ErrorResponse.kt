/*
 * Gson model of an error body: an integer code and an optional message.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("message")
    var message: String? = null
}
