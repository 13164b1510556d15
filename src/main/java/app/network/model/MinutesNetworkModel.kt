package app.network.model

import annotations.b_2

class MinutesNetworkModel(
    @b_2("minutes") val minutes: Int
)
