/*
 * Gson target that reads only the JSON-RPC id and method name.
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class JsonRpcDefaultMessage(
    @SerializedName("id") val id: Int?,
    @SerializedName("method") val methodName: String?
)
