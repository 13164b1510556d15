/*
 * Hosts an osmdroid MapView and carries out the map view contract by turning each call into
 * overlay edits, camera moves and presenter callbacks. Marker overlays are kept in id-keyed maps
 * (markersById, pickupMarkers, bubbleMarkers) so later calls can hide, show or remove them by id.
 * One shared route polyline and a list of numbered track markers are held alongside. Camera
 * position and zoom are saved on follow and zoom events and restored when the view is rebuilt. Two
 * map listeners are attached in onResume and detached in onPause: one reports raw zoom and scroll
 * changes, the other runs behind a DelayedMapListener and recomputes the point under the pin and
 * the visible bounds for the presenter.
 */
package app.map4

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.gartebex.ui.common.base.BaseFragment
import app.config.BuildConfig
import app.map2.CountryFlags
import app.map2.TileConfig
import app.map2.UiDispatcher
import app.map5.LocationOverlay
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.LocationMarker
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import app.ride.Polyline
import app.ride.VisibleRectangle
import app.ui.events.createPickupPointBubbleBitmap
import app.ui.events.dpToPx
import app.ui.events.pxToDp
import app.ui.events.toCoordinatePoint
import app.ui.events.vectorToBitmap

import com.gartebex.ui.common.map.MapPresenter

import md.taxiclub.client.R

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import org.osmdroid.views.MapView

import kotlin.math.max
import kotlin.math.min

/**
 * The MapView is looked up by id on every access, so calls made while the fragment has no view
 * either return early through view?. or throw through requireView() and !!.
 */
class OsmMapFragment : BaseFragment(), MapFragmentView {

    private val layoutResId: Int = R.layout.fragment_osm

    /**
     * Assigned in onViewCreated; showRouteBetween does nothing while it is still null.
     */
    private var mapController: org.osmdroid.api.IMapController? = null

    /**
     * Keyed by the model Marker id. Filled by addDriverMarker and updateMarkerPosition. A later
     * marker with the same id replaces the entry, so only the newest overlay for an id can be
     * reached through it.
     */
    private val markersById = HashMap<String, org.osmdroid.views.overlay.Marker>()

    /**
     * Keyed by PickupPointMarker.id; filled by removeMarker, emptied per id by hideMarker, and
     * read by highlightMarker and showDestinationMarker.
     */
    private val pickupMarkers = HashMap<Long, org.osmdroid.views.overlay.Marker>()

    /**
     * Created on the first setZoomLevel call and moved on later calls; clearRoute drops it from
     * the overlays but this field keeps it, so the next setZoomLevel adds it back.
     */
    private var locationMarker: org.osmdroid.views.overlay.CopyrightOverlay? = null

    /**
     * Three states: null until hidePickupMarker or clearMapMarkers first runs, then true or false.
     * Because null counts as different from both, the first call of either method installs a tile
     * source.
     */
    private var nightModeEnabled: Boolean? = null

    /**
     * Built by setCurrentLocation, moved by updateUserLocation, and set back to null by
     * centerCamera and clearRoute so the next update builds a new one.
     */
    private var accuracyOverlay: LocationOverlay? = null
    /**
     * Together with lastLocation, read in onViewCreated to restore the camera after the view is
     * recreated.
     */
    private var lastZoomLevel: Double? = null
    private var lastLocation: Location? = null
    /**
     * Keyed by pickup point id. Show and hide map a null id to 0L, so every bubble without an id
     * shares key 0. updatePickupBubble ignores null ids.
     */
    private var bubbleMarkers = HashMap<Long, org.osmdroid.views.overlay.Marker>()
    /**
     * Set just before the animated move in showPickupMarker; onMapTouched clears it on the first
     * drag and stops that animation.
     */
    private var isCentering = false
    /**
     * One animator from 1 to 0 shared by every bubble, so a cancel in updatePickupBubble or
     * hidePickupPointBubble stops whichever bubble is animating.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 0f)
    /**
     * The single polyline that addDriverMarker and updateGpsMarker create lazily and
     * updateGpsMarker extends point by point; hideLoading removes it.
     */
    private var routeOverlay: org.osmdroid.views.overlay.Polyline? = null
    /**
     * Numbered markers from updateMarkerPosition, kept so hideLoading can take all of them off the
     * map together.
     */
    private val trackMarkers = ArrayList<org.osmdroid.views.overlay.Marker>()

    /**
     * Worked out on first access and then cached; it falls back to black if the fragment has no
     * context at that moment.
     */
    private val markerColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
    }

    /**
     * The value goes into bottomInset, which showRouteBetween later reads as a dp distance when it
     * shifts the camera.
     */
    override fun setBearing(bearing: Float) {
        bottomInset = bearing
    }

    /**
     * Acts only when a route polyline exists. It removes the polyline and all track markers from
     * the map. Their ids stay in markersById.
     */
    override fun hideLoading() {
        if (routeOverlay != null) {
            view?.findViewById<MapView>(R.id.osmMapView)?.overlays?.remove(routeOverlay)
            trackMarkers.forEach { active ->
                requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(active)
            }
            trackMarkers.clear()
            routeOverlay = null
        }
    }


    override fun updateLocation(location: Location) {
        followLocation(location)
    }

    /**
     * Applies the tile source, touch handling and the saved camera, then stores the controller for
     * showRouteBetween.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
        // The default tile provider stays when TileConfig has no source to offer.
        TileConfig.getTileSource()?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(map.context, it)) }
        map.setMultiTouchControls(true)
        map.setTilesScaledToDpi(true)
        // The built-in zoom buttons are hidden, so zooming is left to pinch gestures and to the
        // methods below.
        map.zoomController
            .setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER)
        // Returning false leaves the gesture to the map itself.
        map.setOnTouchListener { _, event ->
            onMapTouched(map, event)
            false
        }
        val mapController = requireView().findViewById<MapView>(R.id.osmMapView)!!.controller
        // On the first creation lastLocation is null, so the center is left alone and the zoom
        // falls back to BuildConfig.DEFAULT_OSM_MAP_ZOOM.
        lastLocation?.let { mapController.setCenter(org.osmdroid.util.GeoPoint(it.latitude, it.longitude)) }
        mapController.setZoom(lastZoomLevel ?: BuildConfig.DEFAULT_OSM_MAP_ZOOM)
        this.mapController = mapController
        requireView().findViewById<MapView>(R.id.osmMapView)!!.viewTreeObserver.addOnGlobalLayoutListener(MapLayoutListener(this))

    }

    /**
     * Builds an osmdroid marker from the model (id, position, anchor, bitmap icon), records it in
     * markersById and draws it. The first call also creates the shared route polyline (grey, 4 dp,
     * rounded).
     */
    override fun addDriverMarker(marker: Marker) {
        val newMarker = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        // The same repository guard is checked before every osmdroid Marker is built in this
        // class.
        if (newMarker.repository == null) return
        if (routeOverlay == null) {
            routeOverlay = org.osmdroid.views.overlay.Polyline()
            routeOverlay?.setColor(
                context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK)
            routeOverlay?.setWidth(dpToPx(resources, 4f).toFloat())
            routeOverlay?.paint?.strokeJoin = Paint.Join.ROUND
            routeOverlay?.paint?.strokeCap = Paint.Cap.ROUND

            view?.findViewById<MapView>(R.id.osmMapView)?.overlays?.add(routeOverlay)
        }
        val newMarker1: org.osmdroid.views.overlay.Marker
        try {
            newMarker1 = org.osmdroid.views.overlay.Marker(newMarker).apply {
                setId(marker.id)
                setPosition(org.osmdroid.util.GeoPoint(marker.position.latitude, marker.position.longitude))
                setAnchor(marker.anchorX, marker.anchorY)
                closeInfoWindow()
                setIcon(BitmapDrawable(resources, marker.bitmap))
                // Returning true marks the tap as handled, so osmdroid's default marker click
                // handling does not run.
                setOnMarkerClickListener { _, _ -> true }
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
            return
        }
        markersById[marker.id] = newMarker1
        newMarker.overlays.add(newMarker1)
        newMarker.invalidate()
    }

    /**
     * The marker id is the position's toString(). Arguments are evaluated in order, so the bitmap
     * is built before a null position makes the method return.
     */
    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) {
        addDriverMarker(
            Marker(
                vectorToBitmap(resources, customMarkerModel.drawableId),
                customMarkerModel.gpsPosition.toString(),
                customMarkerModel.gpsPosition ?: return
            )
        )
    }

    /**
     * Builds a Marker with the same id that addCustomMarker derives, which lets addCarMarker find
     * and remove that overlay.
     */
    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        addCarMarker(
            Marker(
                vectorToBitmap(resources, customMarkerModel.drawableId),
                customMarkerModel.gpsPosition.toString(),
                customMarkerModel.gpsPosition ?: return
            )
        )
    }

    /**
     * Removes the overlay registered under this id and its map entry. With an unknown id only the
     * redraw happens.
     */
    override fun addCarMarker(marker: Marker) {
        markersById[marker.id]?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(it) }
        markersById.remove(marker.id)
        view?.findViewById<MapView>(R.id.osmMapView)?.invalidate()
    }

    override fun clearRoute() {
        view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
            accuracyOverlay = null
            routeOverlay = null
            map.overlays.clear()
            map.invalidate()
        }
    }

    /**
     * Makes the stored overlay visible; updateDriverMarker below hides it. Unknown ids are
     * ignored.
     */
    override fun removeDriverMarker(marker: Marker) {
        markersById[marker.id]?.setVisible(true)
    }

    /**
     * Draws a numbered marker with label index + 1 (index 0 shows "1"). The id is the position's
     * toString(), so a second marker at the same position replaces the markersById entry.
     */
    override fun updateMarkerPosition(index: Int, gpsPosition: GeoPoint) {
        val marker = Marker(
            UiDispatcher.createTextBitmap(context, dpToPx(resources, 16f), (index + 1).toString()),
            gpsPosition.toString(),
            gpsPosition
        )

        val newMarker = view?.findViewById<MapView>(R.id.osmMapView)
        newMarker?.let { mapView ->
            if (mapView.repository == null) {
                return
            }
            val newMarker1 = org.osmdroid.views.overlay.Marker(mapView).apply {
                setId(marker.id)
                setPosition(org.osmdroid.util.GeoPoint(marker.position.latitude, marker.position.longitude))
                setAnchor(marker.anchorX, marker.anchorY)
                closeInfoWindow()
                setIcon(BitmapDrawable(resources, marker.bitmap))
                setOnMarkerClickListener { _, _ -> true }
            }
            trackMarkers.add(newMarker1)
            mapView.overlays.add(newMarker1)
            markersById[marker.id] = newMarker1
            mapView.invalidate()
        }
    }

    override fun updateDriverMarker(marker: Marker) {
        markersById[marker.id]?.setVisible(false)
    }

    /**
     * Each call adds a new polyline that no field keeps, so only clearRoute takes it off the map.
     * The width is converted from dp; the color is markerColor.
     */
    override fun drawGpsRoute(listGpsPosition: List<GeoPoint>, strokeWidth: Float) {
        val polyline = Polyline(markerColor, dpToPx(resources, strokeWidth).toFloat(), listGpsPosition)
        view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
            val overlay = org.osmdroid.views.overlay.Polyline()
            overlay.setColor(polyline.strokeColor)
            overlay.setWidth(polyline.strokeWidth)
            overlay.setPoints(polyline.points.map { it.toCoordinatePoint() })
            overlay.paint.strokeJoin = Paint.Join.ROUND
            overlay.paint.strokeCap = Paint.Cap.ROUND
            map.overlays.add(overlay)
            map.invalidate()
        }
    }

    /**
     * Fits the camera to the bounding box of the points. With points (10, 20) and (12, 25), north
     * is 12, south 10, east 25 and west 20, and the center is (11, 22.5). An empty list leaves the
     * seeds at plus or minus Double.MAX_VALUE.
     */
    override fun drawGpsPath(gpsPositionList: List<GeoPoint>, strokeWidthDp: Float) {
        val latLngList = gpsPositionList.map { org.osmdroid.util.GeoPoint(it.latitude, it.longitude) }
        var north = -Double.MAX_VALUE
        var east = -Double.MAX_VALUE
        var south = Double.MAX_VALUE
        var west = Double.MAX_VALUE

        latLngList.forEach {
            val lat = it.latitude
            val lng = it.longitude
            south = min(south, lat)
            west = min(west, lng)
            north = max(north, lat)
            east = max(east, lng)
        }

        val bounds = org.osmdroid.util.BoundingBox(north, east, south, west)
        val strokeWidthPx = dpToPx(resources, strokeWidthDp)

        view?.findViewById<MapView>(R.id.osmMapView)?.let {
            // With viewHeight 1000 and a stroke of 8 px, halfHeight is 500 and bottomPadding is
            // -492. Both values feed the scrolls in the else branch.
            val halfHeight = viewHeight / 2
            val bottomPadding = strokeWidthPx - halfHeight

            // paddingPx is passed as the width argument and viewHeight minus the stroke as the
            // height, so the two setters must run first. Both default to 0.
            var zoomLevel = MapView.getTileSystem().getBoundingBoxZoom(
                bounds,
                paddingPx,
                viewHeight - strokeWidthPx
            )
            if (zoomLevel.isNaN()) {
                zoomLevel = BuildConfig.MAX_ZOOM_LEVEL_OSM
            }

            // Out of range, the camera only centers on the box through followLocation, which also
            // resets the zoom to the default.
            if (zoomLevel < BuildConfig.MIN_ZOOM_LEVEL_OSM || zoomLevel > BuildConfig.MAX_ZOOM_LEVEL_OSM) {
                val geoPoint = org.osmdroid.util.GeoPoint(bounds.centerLatitude, bounds.centerLongitude)
                val osmDroidActualLocation = Location("Location")
                osmDroidActualLocation.latitude = geoPoint.latitude
                osmDroidActualLocation.longitude = geoPoint.longitude
                followLocation(osmDroidActualLocation)
            } else {
                // The fitting zoom is reduced by 0.8, and the map is then scrolled by
                // bottomPadding, by halfHeight / 2 and by -2 × 8 dp. With the numbers above and 8
                // dp = 16 px, that is -492 + 250 - 32 = -274 px.
                it.controller.setZoom(zoomLevel - 0.8f)
                it.controller.setCenter(org.osmdroid.util.GeoPoint(bounds.centerLatitude, bounds.centerLongitude))
                it.controller.scrollBy(0, bottomPadding)
                it.controller.scrollBy(0, halfHeight / 2)
                it.controller.scrollBy(0, dpToPx(resources, 8f) * -2)
            }

            it.invalidate()
        }
    }

    /**
     * Stops the shared pulse and makes the bubble visible. A null id or a missing bubble does
     * nothing.
     */
    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        val id = pickupPointBubble.clientAddress.pickupPointId
        id?.let { bubbleMarkers[it] }?.apply {
            pulseAnimator.cancel()
            setVisible(true)
        }
    }

    /**
     * Starts a 300 ms pulse on this bubble through an OsmMarkerAnimator. It does nothing if no
     * bubble was added for the id.
     */
    override fun showPickupPointBubble(pickupPointBubble: PickupPointBubble) {
        val clientId = pickupPointBubble.clientAddress.pickupPointId ?: 0L
        bubbleMarkers[clientId]?.let {
            pulseAnimator.duration = 300L
            pulseAnimator.addUpdateListener(OsmMarkerAnimator(it, this))
            pulseAnimator.start()
        }
    }

    /**
     * Removes the bubble's overlay and its map entry. The entry is removed even when no overlay
     * was found.
     */
    override fun hidePickupPointBubble(pickupBubble: PickupPointBubble) {
        val clientId = pickupBubble.clientAddress.pickupPointId ?: 0L
        val oldMarker = bubbleMarkers[clientId]
        if (oldMarker != null) {
            pulseAnimator.cancel()
            requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(oldMarker)
        }
        bubbleMarkers.remove(clientId)
    }

    /**
     * Unless the flag is already true, it is set to true and the tile source TileConfig builds for
     * true is installed. If TileConfig returns null, the flag still changes but the tiles stay.
     */
    override fun hidePickupMarker() {
        if (nightModeEnabled == false) {
            nightModeEnabled = true
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(context, it)) }
        } else if (nightModeEnabled == null) {
            nightModeEnabled = true
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(context, it)) }
        }
    }

    /**
     * The same switch as hidePickupMarker, toward false.
     */
    override fun clearMapMarkers() {
        if (nightModeEnabled == true) {
            nightModeEnabled = false
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(context, it)) }
        } else if (nightModeEnabled == null) {
            nightModeEnabled = false
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.setTileProvider(org.osmdroid.tileprovider.MapTileProviderBasic(context, it)) }
        }
    }

    /**
     * These three are empty. Moxy's SkipStrategy keeps such commands out of the saved view state,
     * so they are not replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun showDriver(driver: Driver, clicked: Boolean) {
    }

    @StateStrategyType(SkipStrategy::class)
    override fun showBlankOverlay() {
    }

    @StateStrategyType(SkipStrategy::class)
    override fun resetZoom() {
    }

    /**
     * Zooms in one level, capped at the map maximum: from 17 with a maximum of 19 it goes to 18,
     * and from 18.5 it goes to 19.
     */
    override fun centerOnUser() {
        val max = requireView().findViewById<MapView>(R.id.osmMapView)!!.maxZoomLevel
        val min = requireView().findViewById<MapView>(R.id.osmMapView)!!.zoomLevelDouble + 1f
        requireView().findViewById<MapView>(R.id.osmMapView)!!.controller.setZoom(if (min > max) max else min)
    }

    /**
     * Removes the accuracy overlay. The next updateUserLocation builds a fresh one through
     * setCurrentLocation.
     */
    override fun centerCamera() {
        if (accuracyOverlay != null) {
            requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(accuracyOverlay)
            accuracyOverlay = null
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reverses onResume: the window goes back to resize mode and both map listeners are detached.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.removeMapListener(mapListener)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.removeMapListener(eventsOverlay)
    }

    /**
     * Pan mode is used while the map is showing. Both listeners are attached: mapListener directly
     * and mapEventsListener through the delayed wrapper.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.addMapListener(mapListener)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.addMapListener(eventsOverlay)
    }

    /**
     * Shows the stored pickup marker. If none is on the map (contains(null) is false for an
     * unknown id), removeMarker builds and adds one.
     */
    override fun highlightMarker(active: PickupPointMarker) {
        pickupMarkers[active.id]?.setVisible(true)
        if (!requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.contains(pickupMarkers[active.id])) {
            removeMarker(active)
        }
    }

    override fun setMapProvider(mapName: String) {}

    /**
     * Saves the location and the default zoom, sends the zoom ratio to the presenter, and centers
     * so the location sits under the pin. It then runs the pin listener at once instead of waiting
     * for the delayed one.
     */
    override fun followLocation(location: Location) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        map?.let { view ->
            lastLocation = location
            lastZoomLevel = BuildConfig.DEFAULT_OSM_MAP_ZOOM
            toZoomLevel(lastZoomLevel!!)?.let { presenter.onZoomChanged(it) }
            val geoPoint = org.osmdroid.util.GeoPoint(location.latitude, location.longitude)
            val projection = view.projection
            // The point makes a round trip to pixels and back through the current projection,
            // before the zoom changes, so newPoint differs from the location only by pixel
            // rounding.
            val dest = projection.toPixels(geoPoint, null)
            val x = dest.x
            val y = dest.y
            val pinSize = dpToPx(view.resources, pinOffset)
            val halfOffset = view.height / 2 - pinSize
            // Vertical shift so the location ends up under the pin
            val offsetY = (view.height - pinSize) / 2 - halfOffset
            val newPoint = view.projection.fromPixels(x, y)
            val controller = view.controller
            controller.setZoom(lastZoomLevel!!)
            controller.setCenter(newPoint)
            view.setExpectedCenter(newPoint, 0, -(offsetY.toLong()))

            presenter.onCameraMoved()
            // Calls the inner listener directly, skipping the DelayedMapListener wait.
            mapEventsListener.onZoom(org.osmdroid.events.ZoomEvent(view, view.zoomLevelDouble))
        }
    }

    /**
     * Builds and adds a pickup marker with a flag icon from CountryFlags. A tap on it sends the id
     * to the presenter. A null position adds nothing, and an existing id is replaced in
     * pickupMarkers.
     */
    override fun removeMarker(markerModel: PickupPointMarker) {
        val map = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        if (map.repository == null) return
        val position = markerModel.position
        if (position == null) {
            return
        } else {
            val coordinatePoint = org.osmdroid.util.GeoPoint(
                position.latitude, position.longitude
            )

            val marker = try {
                org.osmdroid.views.overlay.Marker(map).apply {
                    setId(markerModel.id.toString())
                    setPosition(coordinatePoint)
                    closeInfoWindow()
                    setIcon(
                        BitmapDrawable(
                            resources, CountryFlags.createMarkerBitmap(map.context, markerModel.resId, markerModel.color)
                        )
                    )
                    setTitle(markerModel.id.toString())
                    setOnMarkerClickListener { clicked, _ -> onMarkerSelected(clicked) }
                    setAnchor(0.5f, 0.4f)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                map.invalidate()
                return
            }
            pickupMarkers[markerModel.id] = marker
            map.overlays.add(marker)
            map.invalidate()
        }
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun setMapEnabled(enabled: Boolean) {}

    override fun setClickableOverlayVisible(visible: Boolean) {}

    override fun hideClickableOverlay() {}

    /**
     * Creates a new accuracy overlay and hands it to updateUserLocation, which draws it. Without a
     * context nothing happens.
     */
    override fun setCurrentLocation(currentLocation: Location) {
        context?.let { context ->
            accuracyOverlay = LocationOverlay(context, LocationMarker(currentLocation))
            updateUserLocation(currentLocation)
        }
    }

    /**
     * Zooms out one level, floored at the map minimum: from 5 with a minimum of 4.5 it goes to
     * 4.5.
     */
    override fun zoomToFitRoute() {
        val min = requireView().findViewById<MapView>(R.id.osmMapView)!!.minZoomLevel
        val max = requireView().findViewById<MapView>(R.id.osmMapView)!!.zoomLevelDouble - 1f
        requireView().findViewById<MapView>(R.id.osmMapView)!!.controller.setZoom(if (max < min) min else max)
    }

    /**
     * Hides the stored pickup marker without removing it, so highlightMarker can show it again.
     */
    override fun showDestinationMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.setVisible(false)
    }

    override fun setZoomLevel(h: Float) {
        pinOffset = h
        requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(locationMarker)
        locationMarker?.let {
            it.setOffset(dpToPx(resources, 8f), dpToPx(resources, h))
        } ?: run {
            locationMarker = org.osmdroid.views.overlay.CopyrightOverlay(context).apply {
                setAlignBottom(true)
                setOffset(dpToPx(resources, 8f), dpToPx(resources, h))
            }
        }
        requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.add(locationMarker)
        view?.findViewById<MapView>(R.id.osmMapView)?.invalidate()
    }

    override fun hideMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(it) }
        pickupMarkers.remove(marker.id)
    }

    /**
     * Without an overlay, setCurrentLocation creates one and calls back here, so the recursion
     * ends after one round. The zoom field gets the accuracy truncated to Int (12.7 becomes 12).
     * Removing and adding again moves the overlay to the end of the list.
     */
    override fun updateUserLocation(currentLocation: Location) {
        val marker = accuracyOverlay ?: return setCurrentLocation(currentLocation)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.remove(marker)
        marker.zoom = currentLocation.accuracy.toInt()
        marker.location = org.osmdroid.util.GeoPoint(currentLocation.latitude, currentLocation.longitude)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.overlays.add(marker)
    }

    /**
     * Tells the presenter about the selection, then animates for 400 ms at the current zoom to a
     * point offset by the pin. This uses viewHeight from setViewHeight rather than the map height.
     * isCentering lets a drag cancel the move.
     */
    override fun showPickupMarker(active: PickupPointMarker) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        if (map != null) {
            val coordinate = active.position?.toCoordinatePoint()
            val proj = map.projection
            val dest = proj.toPixels(coordinate, null)
            val x = dest.x
            val y = dest.y
            val pinSize = dpToPx(resources, pinOffset)
            val halfOffset = viewHeight / 2 - pinSize
            // Vertical shift so the marker ends up under the pin
            val offsetY = (viewHeight - pinSize) / 2 - halfOffset
            val target = map.projection.fromPixels(x, y + offsetY)

            presenter.onPickupPointMarkerSelected(active)
            isCentering = true
            map.controller.animateTo(target, map.zoomLevelDouble, 400L, null, null)
        }
    }

    /**
     * Adds the bubble hidden. updatePickupBubble makes it visible later.
     */
    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        val osmMap = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        val ctx = context ?: return
        val clientId = pickupPointBubble.clientAddress.pickupPointId ?: 0L
        val location = pickupPointBubble.clientAddress.address.position ?: return

        if (osmMap.repository == null) return

        // Returns early without a view, a context, an address position or a repository. The bubble
        // id is the pickup point id, or 0 when it is null.
        val bubbleMarker = org.osmdroid.views.overlay.Marker(osmMap).apply {
            setId(clientId.toString())
            closeInfoWindow()
            setPosition(location.toCoordinatePoint())
            setVisible(false)
            setIcon(BitmapDrawable(resources, createPickupPointBubbleBitmap(ctx, pickupPointBubble)))
            setTitle(clientId.toString())
            setOnMarkerClickListener { _, _ -> true }
            setAnchor(0.5f, -0.15f)
        }

        osmMap.overlays.add(bubbleMarker)
        bubbleMarkers[clientId] = bubbleMarker
        osmMap.invalidate()
    }

    /**
     * Centers on the pin at the default zoom, replaces that zoom with one scaled by distance, then
     * scrolls the camera down based on bottomInset.
     */
    override fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double) {
        mapController?.let { controller ->
            lastLocation = pinLocation
            lastZoomLevel = BuildConfig.DEFAULT_OSM_MAP_ZOOM
            lastZoomLevel?.let { it1 -> toZoomLevel(it1)?.let { it2 -> presenter.onZoomChanged(it2) } }
            controller.setZoom(BuildConfig.DEFAULT_OSM_MAP_ZOOM)
            val pinPoint = org.osmdroid.util.GeoPoint(pinLocation.latitude, pinLocation.longitude)
            controller.setCenter(pinPoint)
            // With a zoom range of 0 to 19 and distance 0.5, space is 19 × 0.5 × 1.4 = 13.3, which
            // is kept because it is within the range. Values outside the range are clamped to it.
            val freeSpace = (view?.findViewById<MapView>(R.id.osmMapView)?.maxZoomLevel
                ?.minus(view?.findViewById<MapView>(R.id.osmMapView)?.minZoomLevel!!))?.times(distance)?.times(1.4)
            freeSpace?.let { space ->
                val newZoom = view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
                    when {
                        space < map.minZoomLevel -> map.minZoomLevel
                        space > map.maxZoomLevel -> map.maxZoomLevel
                        else -> space
                    }
                }
                newZoom?.let { it1 ->
                    controller.setZoom(it1)
                }
            }
            // With half the map height at 300 dp and bottomInset 100, carGostY is 100 and
            // bottomPadding is 0, so the scroll falls back to 100 dp. With bottomInset 200,
            // carGostY is -100 and the scroll is 300 dp.
            val carGostY = if (bottomInset != 0f) {
                pxToDp(resources, requireView().findViewById<MapView>(R.id.osmMapView)!!.height / 2) - bottomInset * 2
            } else 0f
            val bottomPadding = bottomInset - carGostY
            val resultBottomPadding = if (bottomPadding > 0) bottomPadding else bottomInset

            requireView().findViewById<MapView>(R.id.osmMapView)!!.controller
                .scrollBy(dpToPx(resources, 0f), dpToPx(resources, resultBottomPadding))
            presenter.onCameraMoved()
        }
    }

    /**
     * Runs behind eventsOverlay. On each zoom or scroll it saves the point under the pin, then
     * sends the presenter that point with the visible bounds (twice, through two methods) and the
     * pin's pixel position. It returns false once the view is gone.
     */
    private var mapEventsListener = object : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
            if (view?.findViewById<MapView>(R.id.osmMapView) == null) return false
            val location = getPinLocation()

            lastZoomLevel = event.zoomLevel
            lastLocation = location
            toZoomLevel(event.zoomLevel)?.let { presenter.onZoomChanged(it) }
            presenter.updatePinLocation(
                location, getVisibleBounds()
            )

            presenter.updateVisibleRegion(
                location, getVisibleBounds()
            )
            presenter.onPinPositionChanged(requireView().findViewById<MapView>(R.id.osmMapView)!!.width / 2, centerYOffset)
            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            if (view?.findViewById<MapView>(R.id.osmMapView) == null) return false
            val location = getPinLocation()
            lastLocation = location
            presenter.updatePinLocation(location, getVisibleBounds())
            presenter.updateVisibleRegion(location, getVisibleBounds())
            presenter.onPinPositionChanged(requireView().findViewById<MapView>(R.id.osmMapView)!!.width / 2, centerYOffset)
            return true
        }
    }

    /**
     * osmdroid's DelayedMapListener passes on an event only after a pause in zoom and scroll
     * activity, so rapid gestures produce one pin update.
     */
    private var eventsOverlay = org.osmdroid.events.DelayedMapListener(mapEventsListener)


    /**
     * Only a drag during a showPickupMarker animation counts. It stops the animation and reports a
     * user move once, because isCentering is cleared.
     */
    private fun onMapTouched(mapView: MapView, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_MOVE && isCentering) {
            isCentering = false
            mapView.controller.stopPanning()
            presenter.onMapMovedByUser()
        }
    }

    /**
     * A marker with no id is reported as "". Returning true consumes the tap.
     */
    private fun onMarkerSelected(marker: org.osmdroid.views.overlay.Marker): Boolean {
        presenter.onMarkerClicked(marker.id ?: "")
        return true
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    /**
     * bottomInset and pinOffset are in dp, viewHeight is in pixels, and paddingPx is used as a
     * width. All of them start at 0 until their setters run.
     */
    private var bottomInset = 0f
    private var pinOffset = 0f
    private var viewHeight = 0
    private var paddingPx = 0
    /**
     * Reports every zoom and scroll without delay. Events that happen while the map is not
     * animating also count as user moves.
     */
    private var mapListener = object : org.osmdroid.events.MapListener {
        override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
            lastZoomLevel = event.zoomLevel
            toZoomLevel(event.zoomLevel)?.let {
                presenter.onZoomChanged(it)
            }
            presenter.onMapChanged()
            if (!event.source.isAnimating) {
                presenter.onMapMovedByUser()
            }
            return true
        }

        override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
            presenter.onMapChanged()
            if (!event.source.isAnimating) {
                presenter.onMapMovedByUser()
            }
            return true
        }
    }

    /**
     * Appends a point to the shared route polyline and creates it first with the given color and
     * width if needed. The width is used as given, without a dp conversion.
     */
    override fun updateGpsMarker(color: Int, strokeWidth: Float, gpsPosition: GeoPoint) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        if (map != null) {
            if (routeOverlay == null) {
                val overlay = org.osmdroid.views.overlay.Polyline()
                overlay.setColor(color)
                overlay.setWidth(strokeWidth)
                overlay.paint.strokeJoin = Paint.Join.ROUND
                overlay.paint.strokeCap = Paint.Cap.ROUND
                routeOverlay = overlay
                map.overlays.add(routeOverlay)
            }
            routeOverlay?.addPoint(gpsPosition.toCoordinatePoint())
            map.invalidate()
        }
    }

    /**
     * Returns the zoom as a fraction of the map maximum, for example 14 / 20 = 0.7. It returns
     * null when there is no view.
     */
    private fun toZoomLevel(zoom: Double): Double? {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        return map?.let {
            val ratio = zoom / it.maxZoomLevel
            ratio
        }
    }

    // Geographic point under the pin, which sits above the map's vertical center.
    private fun getPinLocation(): Location {
        val osmMap = requireView().findViewById<MapView>(R.id.osmMapView)!!
        val center = osmMap.projection.currentCenter
        val touchPoint = osmMap.projection.toPixels(center, null)
        val pinSize = dpToPx(osmMap.resources, pinOffset)
        // With height 1000 and a 100 px pin, the pixel y is 450, 50 px above the center. The x is
        // taken from the current center.
        val mapCenterOffset = (osmMap.height - pinSize) / 2

        val mapLocation =
            osmMap.projection.fromPixels(touchPoint.x, mapCenterOffset)

        return Location("Location").apply {
            latitude = mapLocation.latitude
            longitude = mapLocation.longitude
        }
    }

    /**
     * The same pixel y as in getPinLocation, passed to the presenter together with half the map
     * width.
     */
    private val centerYOffset: Int
        get() {
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            return (map.height - dpToPx(
                    resources,
                    pinOffset
                )) / 2
        }


    /**
     * Returns the bounds in north, west, south, east order, or null when the view, the projection
     * or the bounding box is missing.
     */
    private fun getVisibleBounds(): VisibleRectangle? {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        return map?.let {
            it.projection?.boundingBox?.let { bounds ->
                VisibleRectangle(
                    bounds.latNorth, bounds.lonWest, bounds.latSouth, bounds.lonEast
                )
            }
        }
    }

    /**
     * Every access asks the parent fragment for its presenter. The cast throws if the parent is
     * missing or is not a BaseMapFragment.
     */
    private val presenter: MapPresenter<*>
        get() {
            return (parentFragment as BaseMapFragment<*, *>).createPresenter()
        }

    companion object {
        const val UNSET_VALUE = 0
    }

    /**
     * Looks the view up on each call and returns null while the fragment has no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * drawGpsPath and showPickupMarker read this height.
     */
    fun setViewHeight(height: Int) { viewHeight = height }

    /**
     * The stored value is passed to getBoundingBoxZoom as the width argument.
     */
    fun setPaddingPx(width: Int) { paddingPx = width }

    val mapPresenter: MapPresenter<*>
        get() = presenter
}
