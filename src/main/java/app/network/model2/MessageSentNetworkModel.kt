package app.network.model2

import annotations.NameAlias

data class MessageSentNetworkModel(
    @NameAlias("messageId") val messageId: Int
)
