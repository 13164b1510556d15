/*
 * Gson model of a route: per-tariff estimations, path geometry and a nullable total distance.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class RouteEstimation {
    @SerializedName("estimations")
    var estimations: List<Estimation>? = null

    @SerializedName("path")
    var path: RouteGeometry? = null

    @SerializedName("distance")
    var distance: Double? = null
}
