package app.network.model2

import annotations.NameAlias

data class MessageNetworkModel(
    @NameAlias("id") val id: Int,
    @NameAlias("sender") val sender: SenderNetworkModel,
    @NameAlias("text") val text: String,
    @NameAlias("source") val source: String,
    @NameAlias("status") val status: String,
    @NameAlias("createdAt") val createdAt: String
) {
    data class SenderNetworkModel(
        @NameAlias("id") val id: Long,
        @NameAlias("fullName") val fullName: String?,
        @NameAlias("callSign") val callSign: String?
    )
}
