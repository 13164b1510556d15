package app.network.model

import annotations.NameAlias

data class AddressNetworkModel(@NameAlias("name") val name: String,
                               @NameAlias("components") val components: List<AddressComponentNetworkModel>?,
                               @NameAlias("types") val types: AddressTypes?,
                               @NameAlias("position") val position: GpsPositionNetworkModel?)
