package app.network.model2

import annotations.NameAlias

data class JsonRpcMessageReceivedNetworkModel(
    @NameAlias("id") val id: Int?,
    @NameAlias("method") val methodName: String?,
    @NameAlias("params") val params: Message
) {
    data class Message(
        @NameAlias("message") val message: MessageNetworkModel
    )
}
