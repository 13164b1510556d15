package app.network.model

import annotations.NameAlias

class ServiceInfoNetworkModel(
    @NameAlias("kind") val kind: String = "",
    @NameAlias("serviceId") val serviceId: String? = null,
    @NameAlias("settings") val settings: ServiceSettingsNetworkModel? = null,
    @NameAlias("location") val location: GpsPositionNetworkModel? = null,
    @NameAlias("tariffs") val tariffs: List<TariffInfo>? = null,
    @NameAlias("message") val message: String? = null,
    @NameAlias("lptype") val lptype: String? = null
)
