package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class CostDetailNetworkModel {
    @NameAlias("title")
    var title: String? = null

    @NameAlias("cost")
    var cost: BigDecimal? = null
}
