package app.network.model

import annotations.NameAlias

data class GpsPositionNetworkModel(
        @NameAlias("lat") val lat: Double,
        @NameAlias("lon") val lon: Double
)
