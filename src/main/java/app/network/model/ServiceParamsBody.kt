package app.network.model

import annotations.NameAlias

data class ServiceParamsBody(@NameAlias("paymentMethod") val paymentMethod: PaymentMethod?,
                                         @NameAlias("prevServiceId") val previousServiceId: String?)
