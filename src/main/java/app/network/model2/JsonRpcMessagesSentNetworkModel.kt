/*
 * Gson-mapped JSON-RPC message whose params hold a MessageSentNetworkModel with one message id.
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class JsonRpcMessagesSentNetworkModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("method") val methodName: String?,
    @SerializedName("params") val params: MessageSentNetworkModel
)
