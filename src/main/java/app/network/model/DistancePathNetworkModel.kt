package app.network.model

import annotations.b_2

class DistancePathNetworkModel {
    @b_2("distance")
    var distance = 0.0

    @b_2("path")
    var path: RouteGeometry? = null
}
