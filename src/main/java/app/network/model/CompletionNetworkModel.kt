package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class CompletionNetworkModel {
    @NameAlias("completionDate")
    var completionDate: String? = null

    @NameAlias("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @NameAlias("comment")
    var comment: String? = null

    @NameAlias("check")
    var check: ArrayList<CostItemNetworkModel>? = null

    @NameAlias("total")
    var total: BigDecimal? = null

    @NameAlias("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @NameAlias("toPay")
    var toPay: BigDecimal? = null

    @NameAlias("paymentMethod")
    var paymentMethod: PaymentMethod? = null
}
