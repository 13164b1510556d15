package app.network.model

import annotations.NameAlias

class MinutesNetworkModel(
    @NameAlias("minutes") val minutes: Int
)
