package mapdata

import app.network.model.DriverLocation
import app.ride.GeoPoint

/**
 * What the active order puts on its map: the drivers around (while the order is searched for a car), whether the
 * ride is shared, and the driver's route to the pickup. Not app.map.MapCustomization (the trip map).
 */
class MapCustomization(
    val showDrivers: Boolean = false,
    val geoList: List<DriverLocation> = emptyList(),
    val sharedTaxi: Boolean = false
) {
    var isCreateState = false
        private set
    var routePoints: List<GeoPoint>? = null
        private set

    fun setCreateState() {
        isCreateState = true
    }

    fun setRoute(route: List<GeoPoint>?) {
        routePoints = route
    }
}
