/*
 * Groups a list of order estimations with an optional route of points and an optional distance.
 */
package app.ride

data class EstimationsOrder(val estimationOrder: List<EstimationOrder>, val route: List<GeoPoint>?, val distance: Double?) {
    override fun toString(): String {
        return "EstimationsOrder(estimationOrder=$estimationOrder, route=$route, distance=$distance)"
    }

}
