package app.network.model

import annotations.b_2
import java.math.BigDecimal

class CostItemNetworkModel {
    @b_2("title")
    var title: String? = null

    @b_2("cost")
    var cost: BigDecimal? = null
}
