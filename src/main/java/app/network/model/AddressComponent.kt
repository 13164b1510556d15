package app.network.model

import annotations.NameAlias

data class AddressComponentNetworkModel(@NameAlias("level") val level: Int, @NameAlias("name") val name: String)
