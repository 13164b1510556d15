package app.network.model

import annotations.b_2
import java.math.BigDecimal

class CompletionNetworkModel {
    @b_2("completionDate")
    var completionDate: String? = null

    @b_2("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @b_2("comment")
    var comment: String? = null

    @b_2("check")
    var check: ArrayList<CostItemNetworkModel>? = null

    @b_2("total")
    var total: BigDecimal? = null

    @b_2("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @b_2("toPay")
    var toPay: BigDecimal? = null

    @b_2("paymentMethod")
    var paymentMethod: PaymentMethod? = null
}
