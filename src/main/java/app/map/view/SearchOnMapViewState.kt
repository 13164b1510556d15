/*
 * Every MapView2 call is turned into a Moxy ViewCommand that carries the method name as its tag
 * and a state strategy chosen for that call, and the call is then forwarded to every attached
 * view. The strategy decides what viewCommands keeps for views that attach later. Each strategy is
 * passed explicitly in each override, so this class never reads the @StateStrategyType on
 * MapView2. All overrides share one path through run, which records the command first and applies
 * it second.
 */
package app.map.view

import android.location.Location
import androidx.annotation.ColorInt
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy

// Moxy's generated view state for MapView2 (search on map), written by hand; MapViewState.java in this package
// belongs to another map view.
class SearchOnMapViewState : MvpViewState<MapView2>(), MapView2 {

    /**
     * Every command is an instance of this one class and is told apart only by its tag. apply runs
     * the stored lambda, so a view restored later receives the arguments captured at call time,
     * such as a Location or a marker.
     */
    private inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (MapView2) -> Unit
    ) : ViewCommand<MapView2>(tag, strategy) {
        override fun apply(view: MapView2) = call(view)
    }

    /**
     * The order here matters. beforeApply records the command before the view check, so strategies
     * that keep commands do not lose calls made while no view is attached. afterApply runs only
     * after all current views have been called.
     */
    private fun run(tag: String, strategy: Class<out StateStrategy>, call: (MapView2) -> Unit) {
        val command = Command(tag, strategy, call)
        viewCommands.beforeApply(command)
        // With no view attached, the command is left as beforeApply stored it. A
        // OneExecutionStateStrategy command stays queued and runs once on the next attach. A
        // SkipStrategy command is simply gone.
        if (hasNotView()) return
        // Attached views get the lambda directly rather than through Command.apply, but both paths
        // run the same code.
        for (view in views) call(view)
        // For OneExecutionStateStrategy this step removes the command just applied, so it is not
        // replayed to a view that attaches later.
        viewCommands.afterApply(command)
    }

    override fun addCarMarker(marker: Marker) =
        run("addCarMarker", OneExecutionStateStrategy::class.java) { it.addCarMarker(marker) }

    /**
     * Under SkipStrategy the custom marker reaches only the views attached right now. A view that
     * attaches later never gets it from this state.
     */
    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) =
        run("addCustomMarker", SkipStrategy::class.java) { it.addCustomMarker(customMarkerModel) }

    override fun clearRoute() =
        run("clearRoute", OneExecutionStateStrategy::class.java) { it.clearRoute() }

    override fun hidePickupMarker() =
        run("hidePickupMarker", SkipStrategy::class.java) { it.hidePickupMarker() }

    override fun showPickupPointBubble(pickupPointBubble: PickupPointBubble) =
        run("showPickupPointBubble", SkipStrategy::class.java) { it.showPickupPointBubble(pickupPointBubble) }

    override fun hideLoading() =
        run("hideLoading", SkipStrategy::class.java) { it.hideLoading() }

    override fun drawGpsRoute(listGpsPosition: List<GeoPoint>, width: Float) =
        run("drawGpsRoute", SkipStrategy::class.java) { it.drawGpsRoute(listGpsPosition, width) }

    override fun setBearing(bearing: Float) =
        run("setBearing", SkipStrategy::class.java) { it.setBearing(bearing) }

    override fun showDestinationMarker(marker: PickupPointMarker) =
        run("showDestinationMarker", SkipStrategy::class.java) { it.showDestinationMarker(marker) }

    override fun hidePickupPointBubble(pickupPointBubble: PickupPointBubble) =
        run("hidePickupPointBubble", SkipStrategy::class.java) { it.hidePickupPointBubble(pickupPointBubble) }

    override fun clearMapMarkers() =
        run("clearMapMarkers", SkipStrategy::class.java) { it.clearMapMarkers() }

    /**
     * Because AddToEndSingleStrategy leaves the command in viewCommands after it is applied, a
     * view that attaches later can be centred again when the state is restored.
     */
    override fun centerOnUser() =
        run("centerOnUser", AddToEndSingleStrategy::class.java) { it.centerOnUser() }

    override fun hideClickableOverlay() =
        run("hideClickableOverlay", SkipStrategy::class.java) { it.hideClickableOverlay() }

    override fun removeMarker(marker: PickupPointMarker) =
        run("removeMarker", SkipStrategy::class.java) { it.removeMarker(marker) }

    override fun setClickableOverlayVisible(visible: Boolean) =
        run("setClickableOverlayVisible", AddToEndSingleStrategy::class.java) { it.setClickableOverlayVisible(visible) }

    override fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double) =
        run("showRouteBetween", SkipStrategy::class.java) { it.showRouteBetween(pinLocation, userLocation, distance) }

    /**
     * If several locations are set while no view is attached, each one stays queued under
     * OneExecutionStateStrategy. On attach they are delivered in call order, each exactly once.
     */
    override fun setCurrentLocation(currentLocation: Location) =
        run("setCurrentLocation", OneExecutionStateStrategy::class.java) { it.setCurrentLocation(currentLocation) }

    /**
     * This is applied once and then dropped. A view re-created after it ran does not get the
     * provider name again from this state and needs a new call.
     */
    override fun setMapProvider(mapName: String) =
        run("setMapProvider", OneExecutionStateStrategy::class.java) { it.setMapProvider(mapName) }

    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) =
        run("showPickupBubble", SkipStrategy::class.java) { it.showPickupBubble(pickupPointBubble) }

    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) =
        run("updatePickupBubble", SkipStrategy::class.java) { it.updatePickupBubble(pickupPointBubble) }

    override fun updateGpsMarker(@ColorInt color: Int, width: Float, gpsPosition: GeoPoint) =
        run("updateGpsMarker", SkipStrategy::class.java) { it.updateGpsMarker(color, width, gpsPosition) }

    override fun zoomToFitRoute() =
        run("zoomToFitRoute", AddToEndSingleStrategy::class.java) { it.zoomToFitRoute() }

    override fun updateUserLocation(currentLocation: Location) =
        run("updateUserLocation", AddToEndSingleStrategy::class.java) { it.updateUserLocation(currentLocation) }

    override fun showPickupMarker(pickupPointMarker: PickupPointMarker) =
        run("showPickupMarker", SkipStrategy::class.java) { it.showPickupMarker(pickupPointMarker) }

    override fun setMapEnabled(enabled: Boolean) =
        run("setMapEnabled", OneExecutionStateStrategy::class.java) { it.setMapEnabled(enabled) }

    override fun addDriverMarker(marker: Marker) =
        run("addDriverMarker", OneExecutionStateStrategy::class.java) { it.addDriverMarker(marker) }

    override fun resetZoom() =
        run("resetZoom", OneExecutionStateStrategy::class.java) { it.resetZoom() }

    override fun showBlankOverlay() =
        run("showBlankOverlay", SkipStrategy::class.java) { it.showBlankOverlay() }

    override fun removeDriverMarker(marker: Marker) =
        run("removeDriverMarker", OneExecutionStateStrategy::class.java) { it.removeDriverMarker(marker) }

    override fun centerCamera() =
        run("centerCamera", AddToEndSingleStrategy::class.java) { it.centerCamera() }

    override fun updateMarkerPosition(index: Int, position: GeoPoint) =
        run("updateMarkerPosition", SkipStrategy::class.java) { it.updateMarkerPosition(index, position) }

    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) =
        run("removeCustomMarker", SkipStrategy::class.java) { it.removeCustomMarker(customMarkerModel) }

    override fun updateDriverMarker(marker: Marker) =
        run("updateDriverMarker", OneExecutionStateStrategy::class.java) { it.updateDriverMarker(marker) }

    override fun drawGpsPath(gpsPositionList: List<GeoPoint>, width: Float) =
        run("drawGpsPath", SkipStrategy::class.java) { it.drawGpsPath(gpsPositionList, width) }

    override fun showDriver(driver: Driver, visible: Boolean) =
        run("showDriver", SkipStrategy::class.java) { it.showDriver(driver, visible) }

    /**
     * The zoom here is a Float, while MapConfig hands out its zoom values as Double, so any
     * conversion has to happen before this call.
     */
    override fun setZoomLevel(zoom: Float) =
        run("setZoomLevel", OneExecutionStateStrategy::class.java) { it.setZoomLevel(zoom) }

    override fun updateLocation(location: Location) =
        run("updateLocation", OneExecutionStateStrategy::class.java) { it.updateLocation(location) }

    override fun hideMarker(marker: PickupPointMarker) =
        run("hideMarker", SkipStrategy::class.java) { it.hideMarker(marker) }

    override fun highlightMarker(marker: PickupPointMarker) =
        run("highlightMarker", SkipStrategy::class.java) { it.highlightMarker(marker) }

    override fun followLocation(location: Location) =
        run("followLocation", OneExecutionStateStrategy::class.java) { it.followLocation(location) }

    /**
     * The toolbar, locate-me, done-button, address, pin and message calls below all use
     * AddToEndSingleStrategy, so they stay in viewCommands after being applied rather than being
     * dropped like the one-execution calls above.
     */
    override fun showToolbar() =
        run("showToolbar", AddToEndSingleStrategy::class.java) { it.showToolbar() }

    override fun hideToolbar() =
        run("hideToolbar", AddToEndSingleStrategy::class.java) { it.hideToolbar() }

    override fun showLocateMe() =
        run("showLocateMe", AddToEndSingleStrategy::class.java) { it.showLocateMe() }

    override fun hideLocateMe() =
        run("hideLocateMe", AddToEndSingleStrategy::class.java) { it.hideLocateMe() }

    override fun showDestinationDoneButton() =
        run("showDestinationDoneButton", AddToEndSingleStrategy::class.java) { it.showDestinationDoneButton() }

    override fun hideDestinationDoneButton() =
        run("hideDestinationDoneButton", AddToEndSingleStrategy::class.java) { it.hideDestinationDoneButton() }

    override fun setDestinationAddress(address: String) =
        run("setDestinationAddress", AddToEndSingleStrategy::class.java) { it.setDestinationAddress(address) }

    override fun showDestinationAddress() =
        run("showDestinationAddress", AddToEndSingleStrategy::class.java) { it.showDestinationAddress() }

    override fun hideDestinationAddress() =
        run("hideDestinationAddress", AddToEndSingleStrategy::class.java) { it.hideDestinationAddress() }

    override fun showDepartureMessage() =
        run("showDepartureMessage", AddToEndSingleStrategy::class.java) { it.showDepartureMessage() }

    override fun showOverMessage(message: String) =
        run("showOverMessage", AddToEndSingleStrategy::class.java) { it.showOverMessage(message) }

    override fun showSmallPin() =
        run("showSmallPin", AddToEndSingleStrategy::class.java) { it.showSmallPin() }

    override fun showLargePin() =
        run("showLargePin", AddToEndSingleStrategy::class.java) { it.showLargePin() }

    /**
     * The x and y values are captured as given, and any restored command replays these same
     * coordinates to the view.
     */
    override fun placeMapPin(x: Int, y: Int) =
        run("placeMapPin", AddToEndSingleStrategy::class.java) { it.placeMapPin(x, y) }
}
