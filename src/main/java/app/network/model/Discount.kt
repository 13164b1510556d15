package app.network.model

import annotations.NameAlias

class Discount {
    @NameAlias("amount")
    var amount: Double = 0.0

    @NameAlias("color")
    var color: String? = null
}
