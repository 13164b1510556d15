package app.network.model

import annotations.NameAlias

data class AddressTypes(@NameAlias("pointType") val pointType: Int,
                                    @NameAlias("aliasType") val aliasType: Int)
