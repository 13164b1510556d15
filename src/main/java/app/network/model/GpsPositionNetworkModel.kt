package app.network.model

import annotations.b_2

data class GpsPositionNetworkModel(
        @b_2("lat") val lat: Double,
        @b_2("lon") val lon: Double
)
