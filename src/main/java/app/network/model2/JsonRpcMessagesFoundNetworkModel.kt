/*
 * Gson-mapped JSON-RPC message whose params object carries a list of MessageNetworkModel entries
 * under the key "messages".
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class JsonRpcMessagesFoundNetworkModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("method") val methodName: String?,
    @SerializedName("params") val params: MessageParam
) {
    data class MessageParam(
        @SerializedName("messages") val messages: List<MessageNetworkModel>
    )
}
