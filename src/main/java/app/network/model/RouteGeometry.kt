/*
 * Gson model of a path as nested coordinate lists, plus a private type string.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class RouteGeometry {
    @SerializedName("coordinates")
    var coordinates: List<List<Double>>? = null
    @SerializedName("type")
    private var type: String? = null
}
