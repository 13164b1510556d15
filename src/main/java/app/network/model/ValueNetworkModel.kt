package app.network.model

import annotations.b_2

class ValueNetworkModel(
    @b_2("value") val value: String
)
