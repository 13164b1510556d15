package app.network.model

import annotations.b_2

data class ClientAddressNetworkModel(
    @b_2("address") val address: AddressNetworkModel,
    @b_2("entrance") val entrance: String?,
    @b_2("flat") val flat: String?,
    @b_2("comment") val comment: String?,
    @b_2("pickupPointId") val pickupPointId: Long?
)
