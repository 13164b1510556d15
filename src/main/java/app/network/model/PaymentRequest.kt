package app.network.model

import annotations.NameAlias

class PaymentRequest(@NameAlias("paymentMethod") private var paymentMethod: PaymentMethod)
