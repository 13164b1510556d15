package app.network.model2

import annotations.NameAlias

data class JsonRpcDefaultMessage(
    @NameAlias("id") val id: Int?,
    @NameAlias("method") val methodName: String?
)
