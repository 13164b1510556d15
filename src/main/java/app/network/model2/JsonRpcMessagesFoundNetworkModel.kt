package app.network.model2

import annotations.NameAlias

data class JsonRpcMessagesFoundNetworkModel(
    @NameAlias("id") val id: Int?,
    @NameAlias("method") val methodName: String?,
    @NameAlias("params") val params: MessageParam
) {
    data class MessageParam(
        @NameAlias("messages") val messages: List<MessageNetworkModel>
    )
}
