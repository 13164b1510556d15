package app.network.model

import annotations.b_2
import java.math.BigDecimal

class CostBreakdownNetworkModel {

    @b_2("type")
    var type: String? = null

    @b_2("amount")
    var amount: BigDecimal? = null

    @b_2("calculation")
    var calculation: String? = null

    @b_2("modifier")
    var modifier: ModifierNetworkModel? = null

    @b_2("fixed")
    var fixed: BigDecimal? = null

    @b_2("details")
    var details: ArrayList<CostDetailNetworkModel>? = null
}
