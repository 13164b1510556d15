package app.network.model

import annotations.NameAlias

data class UpdatedRouteNetworkModel(@NameAlias("route") private val addresses: ArrayList<ClientAddressNetworkModel>)
