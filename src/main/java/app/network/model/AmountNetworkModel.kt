package app.network.model

import annotations.b_2
import java.math.BigDecimal

class AmountNetworkModel {
    @b_2("amount")
    var amount: BigDecimal? = null
}
