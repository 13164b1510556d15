package app.network.model

import annotations.b_2

class OptionItemNetworkModel(
    @b_2("id") val id: Long,
    @b_2("name") val name: String,
    @b_2("type") val type: String,
    @b_2("value") val value: Float,
    @b_2("mandatory") val mandatory: Boolean
)
