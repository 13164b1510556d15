/*
 * Declares the map commands that a map screen's presenter sends, each tagged with the Moxy
 * strategy that decides what the view state does with it while no view is attached.
 * OneExecutionStateStrategy commands are held until a view attaches, applied once, then forgotten.
 * SkipStrategy commands reach only an attached view and are lost otherwise.
 */
package com.gartebex.ui.common.map

import android.location.Location
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

// The map commands of the screens over BaseMapFragment (order creation, order processing), as their generated
// MapViewStates record them.
interface MapScreenView : MvpView {
    /**
     * Car marker commands run once, so a marker added or hidden while the screen is detached still
     * takes effect on return without replaying on later reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addCarMarker(car: Marker)
    /**
     * Skipped while detached, so after a reattach the presenter must resend any custom, driver,
     * flag or pickup-point markers it still wants shown.
     */
    @StateStrategyType(SkipStrategy::class)
    fun addCustomMarker(marker: CustomMarkerModel)
    @StateStrategyType(SkipStrategy::class)
    fun addDriverMarker(driver: Driver, enabled: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun addFlagMarker(marker: CustomMarkerModel)
    @StateStrategyType(SkipStrategy::class)
    fun addMarkersCircleAddress(index: Int, point: GeoPoint)
    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointBubbleMarker(bubblePoint: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointMarker(pickupPoint: PickupPointMarker)
    @StateStrategyType(SkipStrategy::class)
    fun addPolylinePosition(index: Int, offset: Float, point: GeoPoint)
    /**
     * No strategy annotation here, nor on cameraZoomPlus, hideCurrentLocationMarker and
     * updatePositionOfCurrentLocationMarker, so these follow the Moxy processor's default
     * strategy.
     */
    fun cameraZoomMinus()
    fun cameraZoomPlus()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearMap()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideCarMarker(car: Marker)
    fun hideCurrentLocationMarker()
    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointBubbleMarkerWithAnim(bubblePoint: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointMarker(pickupPoint: PickupPointMarker)
    /**
     * Runs once, so a camera move requested while detached is applied when the view returns and
     * not again on later reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPoint(location: Location)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPointInSearchOnMapScreen(location: Location)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeCarMarker(car: Marker)
    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointBubbleMarker(bubblePoint: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointMarker(pickupPoint: PickupPointMarker)
    @StateStrategyType(SkipStrategy::class)
    fun removeRoute()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun replaceMap(map: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun restoreCopyright()
    /**
     * Skipped when no view is attached, so a restore requested at that moment has no effect.
     */
    @StateStrategyType(SkipStrategy::class)
    fun restoreMapLocationAndZoomLevel(startLocation: Location, endLocation: Location, zoom: Double)
    /**
     * Route and zoom commands such as this and showRoutePolyline are not kept, so a recreated view
     * needs them sent again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setAutoZoom(points: List<GeoPoint>, zoom: Float)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCopyrightOverlayPaddingBottom(paddingBottom: Float)
    @StateStrategyType(SkipStrategy::class)
    fun setDefaultTileSource()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOrderDelayMenuStatus(status: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun setYCentrePaddingByDp(paddingDp: Float)
    @StateStrategyType(SkipStrategy::class)
    fun setYandexTileSource()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCarMarker(car: Marker)
    @StateStrategyType(SkipStrategy::class)
    fun showContent()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCurrentLocationMarker(location: Location)
    @StateStrategyType(SkipStrategy::class)
    fun showNoServiceZone()
    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointBubbleMarker(bubblePoint: PickupPointBubble)
    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointMarker(pickupPoint: PickupPointMarker)
    @StateStrategyType(SkipStrategy::class)
    fun showRoutePolyline(points: List<GeoPoint>, zoom: Float)
    @StateStrategyType(SkipStrategy::class)
    fun smoothMoveToPickupPoint(pickupPoint: PickupPointMarker)
    fun updatePositionOfCurrentLocationMarker(location: Location)
}
