package app.network.model

import annotations.NameAlias

class RouteStateNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("state")
    var state = 0

    @NameAlias("route")
    var route: List<AddressNetworkModel>? = null

    @NameAlias("assignee")
    var assignee: NearbyDriver? = null

    @NameAlias("time")
    var time: String? = null

    @NameAlias("needsProlongation")
    var needsProlongation: Boolean? = null
}
