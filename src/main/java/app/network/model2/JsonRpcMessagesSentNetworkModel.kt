package app.network.model2

import annotations.NameAlias

data class JsonRpcMessagesSentNetworkModel(
    @NameAlias("id") val id: Int?,
    @NameAlias("method") val methodName: String?,
    @NameAlias("params") val params: MessageSentNetworkModel
)
