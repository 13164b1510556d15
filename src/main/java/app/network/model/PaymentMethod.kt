package app.network.model

import annotations.NameAlias

data class PaymentMethod(@NameAlias("kind") val kind: String,
                                     @NameAlias("id") val id: String?,
                                     @NameAlias("name") val name: String?,
                                     @NameAlias("enoughMoney") val enoughMoney: Boolean?)
