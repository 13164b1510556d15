/*
 * Base class for map screens: it hosts one of two interchangeable map child fragments in a
 * container and forwards almost every map-view call to whichever one is attached. When no map
 * child is attached, those calls do nothing. setMapProvider picks and swaps the child by provider
 * name. Bearing, zoom and last location are stored here so that resetZoom, updateLocation and
 * followLocation can apply them again. The root view holds the map container and an overlay
 * container; the subclass layout from getLayoutId is inflated into the overlay once, and
 * showBlankOverlay and hideClickableOverlay swap it with a no-service fragment and back.
 */
package app.map4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import app.ui.NoServiceZoneFragment
import app.ui.events.setHidden
import app.ui.events.show2
import com.gartebex.ui.common.map.MapPresenter
import md.taxiclub.client.R
import com.gartebex.ui.common.base.BaseFragment

abstract class BaseMapFragment<V : moxy.MvpView, T : MapPresenter<V>> : BaseFragment(),
    MapFragmentView {

    /**
     * Called in onCreate and again on every showDriver; the result is not stored here, so each
     * call uses whatever instance the subclass returns.
     */
    abstract fun createPresenter(): T

    private var rootView: View? = null
    private var overlayView: View? = null
    private var lastLocation: Location? = null
    private var bearing: Float = 0f
    /**
     * Starts at 8, and showBlankOverlay sets it back to 8; resetZoom applies whatever value is
     * stored here.
     */
    private var zoomLevel: Float = 8f

    private val googleMapFragment by lazy { GoogleMapFragment() }
    private val osmMapFragment by lazy { OsmMapFragment() }
    private var mapName: String = ""

    private val mapContainerId = R.id.fragmentBaseMapLayoutMapContainer
    private val overlayContainerId = R.id.fragmentBaseMapLayoutMapOverlayMapContainer

    /**
     * Returns whatever fragment sits in the map container, cast safely; it is null when none is
     * attached yet, so each forwarding method below then does nothing.
     */
    private fun getMapFragment(): MapFragmentView? {
        return childFragmentManager.findFragmentById(mapContainerId) as? MapFragmentView
    }

    final override fun addCarMarker(marker: Marker) {
        getMapFragment()?.addCarMarker(marker)
    }

    final override fun addCustomMarker(customMarkerModel: CustomMarkerModel) {
        getMapFragment()?.addCustomMarker(customMarkerModel)
    }

    final override fun clearRoute() {
        getMapFragment()?.clearRoute()
    }

    final override fun hidePickupMarker() {
        getMapFragment()?.hidePickupMarker()
    }

    final override fun showPickupPointBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.showPickupPointBubble(pickupPointBubble)
    }

    final override fun hideLoading() {
        getMapFragment()?.hideLoading()
    }

    final override fun drawGpsRoute(listGpsPosition: List<GeoPoint>, width: Float) {
        getMapFragment()?.drawGpsRoute(listGpsPosition, width)
    }

    final override fun setBearing(bearing: Float) {
        // Stored before forwarding, so updateLocation and followLocation can apply it again later,
        // even if no map child is attached now.
        this.bearing = bearing
        getMapFragment()?.setBearing(this.bearing)
    }

    final override fun showDestinationMarker(marker: PickupPointMarker) {
        getMapFragment()?.showDestinationMarker(marker)
    }

    final override fun hidePickupPointBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.hidePickupPointBubble(pickupPointBubble)
    }

    final override fun clearMapMarkers() {
        getMapFragment()?.clearMapMarkers()
    }

    final override fun centerOnUser() {
        getMapFragment()?.centerOnUser()
    }

    final override fun hideClickableOverlay() {
        val fm = childFragmentManager
        // Removes the no-service fragment put in by showBlankOverlay, if one is there, then shows
        // again the subclass overlay that it hid.
        fm.findFragmentById(overlayContainerId)?.let { fm.beginTransaction().remove(it).commit() }
        overlayView?.show2()
    }

    final override fun removeMarker(marker: PickupPointMarker) {
        getMapFragment()?.removeMarker(marker)
    }

    final override fun setClickableOverlayVisible(visible: Boolean) {
        // Needs the overlay view to be found in the live view hierarchy, so it must be called
        // between onCreateView and onDestroyView.
        if (visible) findClickableOverlay()!!.show2() else findClickableOverlay()!!.setHidden(true)
    }

    final override fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double) {
        getMapFragment()?.showRouteBetween(pinLocation, userLocation, distance)
    }

    final override fun setCurrentLocation(currentLocation: Location) {
        // Kept so updateLocation and followLocation can refresh the user position with the latest
        // known fix.
        this.lastLocation = currentLocation
        getMapFragment()?.setCurrentLocation(currentLocation)
    }

    final override fun setMapProvider(mapName: String) {
        // Calling again with the same name returns early, so the child fragment is not replaced
        // again.
        if (this.mapName == mapName) return
        this.mapName = mapName
        // Only the exact name "google" selects the Google map; any other name, such as "osm",
        // selects the OSM fragment.
        val fragment = if (mapName == "google") googleMapFragment else osmMapFragment
        // Both fragments are created lazily once, so switching back reuses the same instance;
        // commit schedules the swap rather than running it at once.
        childFragmentManager.beginTransaction()
            .replace(mapContainerId, fragment)
            .commit()
    }

    final override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.showPickupBubble(pickupPointBubble)
    }

    final override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        getMapFragment()?.updatePickupBubble(pickupPointBubble)
    }

    final override fun updateGpsMarker(color: Int, width: Float, gpsPosition: GeoPoint) {
        getMapFragment()?.updateGpsMarker(color, width, gpsPosition)
    }

    final override fun zoomToFitRoute() {
        getMapFragment()?.zoomToFitRoute()
    }

    final override fun updateUserLocation(currentLocation: Location) {
        lastLocation = currentLocation
        getMapFragment()?.updateUserLocation(currentLocation)
    }

    final override fun showPickupMarker(pickupPointMarker: PickupPointMarker) {
        getMapFragment()?.showPickupMarker(pickupPointMarker)
    }

    final override fun setMapEnabled(enabled: Boolean) {
        getMapFragment()?.setMapEnabled(enabled)
    }

    final override fun addDriverMarker(marker: Marker) {
        getMapFragment()?.addDriverMarker(marker)
    }

    final override fun resetZoom() {
        // Applies the stored zoom again: 8 by default, or the last value given to setZoomLevel.
        setZoomLevel(zoomLevel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter().setPointToMapsText(getString(R.string.point_to_maps))
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is not cleared in onDestroyView, so a new view creation returns the same
        // hierarchy and the subclass overlay is inflated only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_map, container, false)
            val overlayContainer = rootView?.findViewById<ViewGroup>(overlayContainerId)
            // The container is passed for layout params only; the overlay is added by hand on the
            // next lines.
            val overlay = inflater.inflate(getLayoutId(), overlayContainer, false)
            overlayView = overlay
            overlayContainer?.addView(overlay)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view?.parent as ViewGroup?)?.removeView(view)
        // Cached lookups may point into the old hierarchy, so they are dropped and looked up
        // again.
        clearViewCache()
    }

    override fun showBlankOverlay() {
        val fragment = NoServiceZoneFragment()
        overlayView?.setHidden(true)
        // This also stores 8, so a later resetZoom stays at that zoom level.
        setZoomLevel(8f)
        childFragmentManager.beginTransaction().replace(overlayContainerId, fragment).commit()
    }

    final override fun removeDriverMarker(marker: Marker) {
        getMapFragment()?.removeDriverMarker(marker)
    }

    final override fun centerCamera() {
        getMapFragment()?.centerCamera()
    }

    final override fun updateMarkerPosition(index: Int, position: GeoPoint) {
        getMapFragment()?.updateMarkerPosition(index, position)
    }

    final override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        getMapFragment()?.removeCustomMarker(customMarkerModel)
    }

    final override fun updateDriverMarker(marker: Marker) {
        getMapFragment()?.updateDriverMarker(marker)
    }

    final override fun drawGpsPath(gpsPositionList: List<GeoPoint>, width: Float) {
        getMapFragment()?.drawGpsPath(gpsPositionList, width)
    }

    final override fun showDriver(driver: Driver, visible: Boolean) {
        // The icon is decoded again on every call and rotated to the driver's heading.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
        val rotation = driver.rotate.toFloat()
        // Rotates by driver.rotate degrees; for example, 90 turns the car icon a quarter turn.
        val matrix = Matrix().apply { postRotate(rotation) }
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // If the driver has no location, the method returns here, before any marker is added or
        // the presenter is told.
        val marker = Marker(rotatedBitmap, driver.id.toString(), driver.location ?: return, driver.rotate)
        addDriverMarker(marker)

        if (visible) createPresenter().onVisibleDriverMarker(marker) else createPresenter().onInvisibleDriverMarker(marker)
    }

    final override fun setZoomLevel(zoom: Float) {
        this.zoomLevel = zoom
        getMapFragment()?.setZoomLevel(zoom)
    }

    final override fun updateLocation(location: Location) {
        // The stored bearing is applied first, then the camera moves, then the user marker is
        // refreshed from lastLocation rather than from the passed location.
        setBearing(bearing)
        getMapFragment()?.updateLocation(location)
        lastLocation?.let { getMapFragment()?.updateUserLocation(it) }
    }

    final override fun hideMarker(marker: PickupPointMarker) {
        getMapFragment()?.hideMarker(marker)
    }

    final override fun highlightMarker(marker: PickupPointMarker) {
        getMapFragment()?.highlightMarker(marker)
    }

    final override fun followLocation(location: Location) {
        // Same order as updateLocation: bearing, then camera follow, then the stored user
        // position.
        setBearing(bearing)
        getMapFragment()?.followLocation(location)
        lastLocation?.let { getMapFragment()?.updateUserLocation(it) }
    }

    // Views looked up by id, kept until the view is destroyed.
    private val viewCache = mutableMapOf<Int, View?>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * getOrPut does not keep a null result, so a failed lookup is tried again on the next call.
     */
    open fun findClickableOverlay(): View? {
        val id = R.id.fragmentBaseMapLayoutClickableOverlay
        return viewCache.getOrPut(id) { view?.findViewById(id) }
    }

    // Back press of a map screen
    open fun handleBackPressed(): Boolean = false

    /**
     * Subclasses override handleBackPressed rather than this final method; by default it returns
     * false.
     */
    final override fun onBackPressed(): Boolean = handleBackPressed()
}
