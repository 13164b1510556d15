package app.network.model

import annotations.NameAlias

class RouteEstimation {
    @NameAlias("estimations")
    var estimations: List<Estimation>? = null

    @NameAlias("path")
    var path: RouteGeometry? = null

    @NameAlias("distance")
    var distance: Double? = null
}
