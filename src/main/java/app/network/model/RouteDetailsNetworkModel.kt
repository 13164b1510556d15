package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class RouteDetailsNetworkModel {

    @NameAlias("state")
    var state = 0

    @NameAlias("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @NameAlias("assignee")
    var assignee: NearbyDriver? = null

    @NameAlias("options")
    var options: ArrayList<SelectableOptionNetworkModel>? = null

    @NameAlias("time")
    var time: String? = null

    @NameAlias("needsProlongation")
    var needsProlongation = false

    @NameAlias("comment")
    var comment: String? = null

    @NameAlias("distance")
    var distance: Double? = null

    @NameAlias("cost")
    var cost: CostBreakdownNetworkModel? = null

    @NameAlias("executionTime")
    var executionTime: String? = null

    @NameAlias("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @NameAlias("paymentMethod")
    var paymentMethod: PaymentMethod? = null

    @NameAlias("costChangeAllowed")
    var costChangeAllowed = false

    @NameAlias("costChangeStep")
    var costChangeStep: BigDecimal? = null

    @NameAlias("isComing")
    var isComing = false

    @NameAlias("driverArriveMinutes")
    var driverArriveMinutes: Int? = null
}
