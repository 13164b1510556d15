/*
 * Declares the map commands a presenter sends through its view state; the strategy on each method
 * decides whether a command waits for a detached view and is replayed later.
 */
package app.map4

import android.location.Location
import androidx.annotation.ColorInt
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Methods without their own annotation, such as addCarMarker or setZoomLevel, inherit this
 * strategy: the command is queued while no view is attached, runs once, and is then dropped, so it
 * is not replayed after the view is recreated.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface MapFragmentView : MvpView {
    fun addCarMarker(marker: Marker)
    /**
     * SkipStrategy commands reach only a view that is attached at call time and are never stored,
     * so a marker added while detached is lost.
     */
    @StateStrategyType(SkipStrategy::class) fun addCustomMarker(customMarkerModel: CustomMarkerModel)
    fun clearRoute()
    @StateStrategyType(SkipStrategy::class) fun hidePickupMarker()
    @StateStrategyType(SkipStrategy::class) fun showPickupPointBubble(pickupPointBubble: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class) fun hideLoading()
    @StateStrategyType(SkipStrategy::class) fun drawGpsRoute(listGpsPosition: List<GeoPoint>, width: Float)
    @StateStrategyType(SkipStrategy::class) fun setBearing(bearing: Float)
    @StateStrategyType(SkipStrategy::class) fun showDestinationMarker(marker: PickupPointMarker)
    @StateStrategyType(SkipStrategy::class) fun hidePickupPointBubble(pickupPointBubble: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class) fun clearMapMarkers()
    /**
     * AddToEndSingleStrategy keeps only the latest call of this command and replays it whenever a
     * view attaches, so centering survives the view being recreated.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun centerOnUser()
    @StateStrategyType(SkipStrategy::class) fun hideClickableOverlay()
    @StateStrategyType(SkipStrategy::class) fun removeMarker(marker: PickupPointMarker)
    @StateStrategyType(AddToEndSingleStrategy::class) fun setClickableOverlayVisible(visible: Boolean)
    @StateStrategyType(SkipStrategy::class) fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double)
    fun setCurrentLocation(currentLocation: Location)
    fun setMapProvider(mapName: String)
    @StateStrategyType(SkipStrategy::class) fun showPickupBubble(pickupPointBubble: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class) fun updatePickupBubble(pickupPointBubble: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class) fun updateGpsMarker(@ColorInt color: Int, width: Float, gpsPosition: GeoPoint)
    @StateStrategyType(AddToEndSingleStrategy::class) fun zoomToFitRoute()
    /**
     * Only the newest user location is kept for replay, because each call replaces the earlier
     * ones.
     */
    @StateStrategyType(AddToEndSingleStrategy::class) fun updateUserLocation(currentLocation: Location)
    @StateStrategyType(SkipStrategy::class) fun showPickupMarker(pickupPointMarker: PickupPointMarker)
    fun setMapEnabled(enabled: Boolean)
    fun addDriverMarker(marker: Marker)
    fun resetZoom()
    @StateStrategyType(SkipStrategy::class) fun showBlankOverlay()
    fun removeDriverMarker(marker: Marker)
    @StateStrategyType(AddToEndSingleStrategy::class) fun centerCamera()
    /**
     * GpsPositionDispatcher calls this once per position, with index 0 for the first entry in its
     * list; the call is skipped when no view is attached.
     */
    @StateStrategyType(SkipStrategy::class) fun updateMarkerPosition(index: Int, position: GeoPoint)
    @StateStrategyType(SkipStrategy::class) fun removeCustomMarker(customMarkerModel: CustomMarkerModel)
    fun updateDriverMarker(marker: Marker)
    @StateStrategyType(SkipStrategy::class) fun drawGpsPath(gpsPositionList: List<GeoPoint>, width: Float)
    @StateStrategyType(SkipStrategy::class) fun showDriver(driver: Driver, visible: Boolean)
    fun setZoomLevel(zoom: Float)
    /**
     * This method carries the same strategy the interface gives by default, so it behaves like the
     * unannotated methods.
     */
    @StateStrategyType(OneExecutionStateStrategy::class) fun updateLocation(location: Location)
    @StateStrategyType(SkipStrategy::class) fun hideMarker(marker: PickupPointMarker)
    @StateStrategyType(SkipStrategy::class) fun highlightMarker(marker: PickupPointMarker)
    @StateStrategyType(OneExecutionStateStrategy::class) fun followLocation(location: Location)
}
