package app.network.model

import annotations.NameAlias

data class ClientAddressNetworkModel(
    @NameAlias("address") val address: AddressNetworkModel,
    @NameAlias("entrance") val entrance: String?,
    @NameAlias("flat") val flat: String?,
    @NameAlias("comment") val comment: String?,
    @NameAlias("pickupPointId") val pickupPointId: Long?
)
