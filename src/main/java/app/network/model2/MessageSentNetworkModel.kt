/*
 * Gson-mapped params carrying a single integer messageId.
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class MessageSentNetworkModel(
    @SerializedName("messageId") val messageId: Int
)
