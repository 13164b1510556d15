package app.network.model

import annotations.b_2
import java.math.BigDecimal

class RouteDetailsNetworkModel {

    @b_2("state")
    var state = 0

    @b_2("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @b_2("assignee")
    var assignee: NearbyDriver? = null

    @b_2("options")
    var options: ArrayList<SelectableOptionNetworkModel>? = null

    @b_2("time")
    var time: String? = null

    @b_2("needsProlongation")
    var needsProlongation = false

    @b_2("comment")
    var comment: String? = null

    @b_2("distance")
    var distance: Double? = null

    @b_2("cost")
    var cost: CostBreakdownNetworkModel? = null

    @b_2("executionTime")
    var executionTime: String? = null

    @b_2("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @b_2("paymentMethod")
    var paymentMethod: PaymentMethod? = null

    @b_2("costChangeAllowed")
    var costChangeAllowed = false

    @b_2("costChangeStep")
    var costChangeStep: BigDecimal? = null

    @b_2("isComing")
    var isComing = false

    @b_2("driverArriveMinutes")
    var driverArriveMinutes: Int? = null
}
