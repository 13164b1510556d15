package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class AmountNetworkModel {
    @NameAlias("amount")
    var amount: BigDecimal? = null
}
