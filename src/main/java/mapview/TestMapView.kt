/*
 * Commands for the map screen; the interface-wide AddToEndSingleStrategy lets the view state
 * replay only the latest call of each.
 */
package mapview

import app.ride.GeoPoint
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface TestMapView : MvpView {
    fun showPin(x: Int, y: Int)
    fun showMapType(mapType: String)
    fun drawRoute(from: GeoPoint, to: GeoPoint)
    fun clearRoute()
    fun hideMap()
    fun showMap()
}
