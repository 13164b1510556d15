/*
 * Gson-mapped chat message with an Int id, a nested sender, and text, source, status and creation
 * time kept as raw strings.
 */
package app.network.model2

import com.google.gson.annotations.SerializedName

data class MessageNetworkModel(
    @SerializedName("id") val id: Int,
    @SerializedName("sender") val sender: SenderNetworkModel,
    @SerializedName("text") val text: String,
    @SerializedName("source") val source: String,
    @SerializedName("status") val status: String,
    @SerializedName("createdAt") val createdAt: String
) {
    /**
     * The sender id is a Long, unlike the Int message id, and both name and call sign may be null.
     */
    data class SenderNetworkModel(
        @SerializedName("id") val id: Long,
        @SerializedName("fullName") val fullName: String?,
        @SerializedName("callSign") val callSign: String?
    )
}
