/*
 * Gson-mapped JSON-RPC message whose params object wraps a single MessageNetworkModel under the
 * key "message".
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class JsonRpcMessageReceivedNetworkModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("method") val methodName: String?,
    @SerializedName("params") val params: Message
) {
    data class Message(
        @SerializedName("message") val message: MessageNetworkModel
    )
}
