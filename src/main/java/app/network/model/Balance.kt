package app.network.model

import annotations.NameAlias

class Balance {
    @NameAlias("balance")
    var balance: String? = null
    @NameAlias("currency")
    var currency: Int = 0
}
