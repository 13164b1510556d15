package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class CostBreakdownNetworkModel {

    @NameAlias("type")
    var type: String? = null

    @NameAlias("amount")
    var amount: BigDecimal? = null

    @NameAlias("calculation")
    var calculation: String? = null

    @NameAlias("modifier")
    var modifier: ModifierNetworkModel? = null

    @NameAlias("fixed")
    var fixed: BigDecimal? = null

    @NameAlias("details")
    var details: ArrayList<CostDetailNetworkModel>? = null
}
