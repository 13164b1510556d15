package app.network.model

import annotations.NameAlias

class RouteGeometry {
    @NameAlias("coordinates")
    var coordinates: List<List<Double>>? = null
    @NameAlias("type")
    private var type: String? = null
}
