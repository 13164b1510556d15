package app.network.model

import annotations.NameAlias

class DistancePathNetworkModel {
    @NameAlias("distance")
    var distance = 0.0

    @NameAlias("path")
    var path: RouteGeometry? = null
}
