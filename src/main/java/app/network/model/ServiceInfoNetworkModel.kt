/*
 * Service description parsed by Gson. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor. Gson can use that constructor, and a missing kind then reads as
 * an empty string rather than null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ServiceInfoNetworkModel(
    @SerializedName("kind") val kind: String = "",
    @SerializedName("serviceId") val serviceId: String? = null,
    @SerializedName("settings") val settings: ServiceSettingsNetworkModel? = null,
    @SerializedName("location") val location: GpsPositionNetworkModel? = null,
    @SerializedName("tariffs") val tariffs: List<TariffInfo>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("lptype") val lptype: String? = null
)
