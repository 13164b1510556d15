package app.network.model

import annotations.NameAlias

class OptionItemNetworkModel(
    @NameAlias("id") val id: Long,
    @NameAlias("name") val name: String,
    @NameAlias("type") val type: String,
    @NameAlias("value") val value: Float,
    @NameAlias("mandatory") val mandatory: Boolean
)
