package app.network.model

import annotations.NameAlias

data class RouteUpdate(@NameAlias("route") private val addresses: ArrayList<ClientAddressNetworkModel>)
