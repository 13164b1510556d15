package app.network.model

import annotations.b_2

class ServiceInfoNetworkModel(
    @b_2("kind") val kind: String = "",
    @b_2("serviceId") val serviceId: String? = null,
    @b_2("settings") val settings: ServiceSettingsNetworkModel? = null,
    @b_2("location") val location: GpsPositionNetworkModel? = null,
    @b_2("tariffs") val tariffs: List<TariffInfo>? = null,
    @b_2("message") val message: String? = null,
    @b_2("lptype") val lptype: String? = null
)
