package app.network.model

import annotations.NameAlias

data class ParamsServiceBodyNetworkModel(@NameAlias("paymentMethod") val paymentMethod: PaymentMethodNetworkModel?,
                                         @NameAlias("prevServiceId") val previousServiceId: String?)
