package app.network.model

import annotations.NameAlias

class ValueNetworkModel(
    @NameAlias("value") val value: String
)
