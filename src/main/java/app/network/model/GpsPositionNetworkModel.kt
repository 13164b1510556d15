/*
 * Latitude and longitude pair, serialized under the keys lat and lon.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

data class GpsPositionNetworkModel(
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double
)
