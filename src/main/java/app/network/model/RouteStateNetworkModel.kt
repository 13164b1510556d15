package app.network.model

import annotations.b_2

class RouteStateNetworkModel {
    @b_2("id")
    var id: Long = 0

    @b_2("state")
    var state = 0

    @b_2("route")
    var route: List<AddressNetworkModel>? = null

    @b_2("assignee")
    var assignee: NearbyDriver? = null

    @b_2("time")
    var time: String? = null

    @b_2("needsProlongation")
    var needsProlongation: Boolean? = null
}
