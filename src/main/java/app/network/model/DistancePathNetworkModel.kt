/*
 * Pairs a numeric distance, 0.0 when absent, with an optional RouteGeometry path.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class DistancePathNetworkModel {
    @SerializedName("distance")
    var distance = 0.0

    @SerializedName("path")
    var path: RouteGeometry? = null
}
