package app.network.model

import annotations.NameAlias

data class AddressTypesNetworkModel(@NameAlias("pointType") val pointType: Int,
                                    @NameAlias("aliasType") val aliasType: Int)
