package app.map4

import android.animation.ValueAnimator
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.gartebex.ui.common.base.BaseFragment
import app.map.MapConfig
import app.map2.CountryFlags
import app.map2.UiDispatcher
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.LocationMarker
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import app.ride.VisibleRectangle
import app.ui.events.createPickupPointBubbleBitmap
import app.ui.events.dpToPx
import app.ui.events.drawableToBitmap
import app.ui.events.pxToDp
import app.ui.events.toLatLng
import app.ui.events.toLatLngPoint
import app.ui.events.vectorToBitmap

import com.gartebex.ui.common.map.MapPresenter

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

import md.taxiclub.client.R

/**
 * The Google twin of [OsmMapFragment]: the same commands on play-services-maps' map. The map's bottom padding is the
 * pin's offset (setZoomLevel), so the camera's target is the point under the pin.
 */
class GoogleMapFragment : BaseFragment(), MapFragmentView {

    /**
     * The map is null until getMapAsync delivers it. Methods that need it return without effect
     * before then. pinOffset, lastZoomLevel and lastLocation set meanwhile are applied when it
     * arrives.
     */
    private var map: GoogleMap? = null

    private val markersById = HashMap<String, com.google.android.gms.maps.model.Marker>()

    private val pickupMarkers = HashMap<Long, com.google.android.gms.maps.model.Marker>()

    private var accuracyCircle: Circle? = null
    private var locationIcon: com.google.android.gms.maps.model.Marker? = null
    private var lastZoomLevel: Double? = null
    private var lastLocation: Location? = null
    private var bubbleMarkers = HashMap<Long, com.google.android.gms.maps.model.Marker>()
    private var isCentering = false
    /**
     * One animator is shared by all pickup bubbles, so only one bubble pulses at a time.
     */
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 0f)
    private var routeLine: com.google.android.gms.maps.model.Polyline? = null
    private val trackMarkers = ArrayList<com.google.android.gms.maps.model.Marker>()
    /**
     * Both values are in dp. They are turned into px with dpToPx where used.
     */
    private var bottomInset = 0f
    private var pinOffset = 0f

    /**
     * The colour is read once, on first use. With no context at that moment it stays black.
     */
    private val markerColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
    }

    override fun getLayoutId(): Int = R.layout.fragment_map_google

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map_google_fragment) as SupportMapFragment).getMapAsync { map ->
            this.map = map
            map.uiSettings.isZoomControlsEnabled = false
            // This applies the offset setZoomLevel may have stored before the map was ready, so
            // the camera's target sits under the pin from the start.
            map.setPadding(0, 0, 0, dpToPx(resources, pinOffset))
            // This restores the zoom and position kept from an earlier map, or the default zoom.
            map.moveCamera(CameraUpdateFactory.zoomTo((lastZoomLevel ?: MapConfig.defaultGoogleZoom).toFloat()))
            lastLocation?.let { map.moveCamera(CameraUpdateFactory.newLatLng(it.toLatLng)) }
            map.setOnCameraMoveStartedListener { reason ->
                // showPickupMarker's own animation is not a move by the user, unless a gesture breaks into it
                if (!isCentering || reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) presenter.onMapMovedByUser()
                // The flag is cleared on any move start, so only the first move after
                // showPickupMarker is treated as its own.
                isCentering = false
            }
            map.setOnCameraMoveListener {
                lastZoomLevel = map.cameraPosition.zoom.toDouble()
                // The zoom is passed on as a fraction of the map's maximum, for example 10.5 of 21
                // gives 0.5.
                toZoomLevel(lastZoomLevel!!)?.let { presenter.onZoomChanged(it) }
                presenter.onMapChanged()
            }
            map.setOnCameraIdleListener {
                val location = getPinLocation()
                lastLocation = location
                toZoomLevel(map.cameraPosition.zoom.toDouble())?.let { presenter.onZoomChanged(it) }
                presenter.updatePinLocation(location, getVisibleBounds())
                presenter.updateVisibleRegion(location, getVisibleBounds())
                // The pin's Y is the middle of the part above the bottom padding. For example, a
                // 1000 px view with a 200 px offset gives 400.
                presenter.onPinPositionChanged(requireView().width / 2, centerYOffset)
            }
            map.setOnMarkerClickListener { marker ->
                marker.tag?.let { presenter.onMarkerClicked(it.toString()) }
                // Returning true consumes the click, so the map neither centres on the marker nor
                // opens an info window.
                true
            }
            presenter.onMapReady()
        }
    }

    override fun onPause() {
        super.onPause()
        // While resumed, the window pans for the keyboard instead of resizing, so the map keeps
        // its height and the pin its place. Pausing sets resize back.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun setBearing(bearing: Float) {
        // The value is stored as bottomInset, a bottom offset in dp that showRouteBetween uses.
        bottomInset = bearing
    }

    override fun hideLoading() {
        if (routeLine == null) {
            trackMarkers.forEach { it.remove() }
            trackMarkers.clear()
        }
    }

    override fun updateLocation(location: Location) {
        followLocation(location)
    }

    override fun addDriverMarker(marker: Marker) {
        val map = map ?: return
        if (routeLine == null) {
            // The line is created once, empty, with the first marker. updateGpsMarker appends
            // points to it.
            routeLine = map.addPolyline(roundLine(markerColor, dpToPx(resources, 4f).toFloat()))
        }
        markersById[marker.id] = addMarker(map, marker)
    }

    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) {
        // Markers are keyed by the position's string, so removeCustomMarker must get the same
        // position. With no position, no marker is added.
        addDriverMarker(
            Marker(
                vectorToBitmap(resources, customMarkerModel.drawableId),
                customMarkerModel.gpsPosition.toString(),
                customMarkerModel.gpsPosition ?: return
            )
        )
    }

    override fun removeCustomMarker(customMarkerModel: CustomMarkerModel) {
        markersById.remove(customMarkerModel.gpsPosition.toString())?.remove()
    }

    override fun addCarMarker(marker: Marker) {
        markersById[marker.id]?.remove()
        markersById.remove(marker.id)
    }

    override fun clearRoute() {
        map?.let { map ->
            accuracyCircle = null
            // The references are dropped before map.clear(), which removes every circle, marker
            // and line. After that only new objects are added.
            locationIcon = null
            routeLine = null
            pickupMarkers.clear()
            map.clear()
        }
    }

    override fun removeDriverMarker(marker: Marker) {
        markersById[marker.id]?.isVisible = true
    }

    override fun updateDriverMarker(marker: Marker) {
        markersById[marker.id]?.isVisible = false
    }

    override fun updateMarkerPosition(index: Int, gpsPosition: GeoPoint) {
        val map = map ?: return
        // Labels count from one, so index 0 shows "1".
        val marker = Marker(
            UiDispatcher.createTextBitmap(context, dpToPx(resources, 16f), (index + 1).toString()),
            gpsPosition.toString(),
            gpsPosition
        )
        val newMarker = addMarker(map, marker)
        trackMarkers.add(newMarker)
        markersById[marker.id] = newMarker
    }

    override fun drawGpsRoute(listGpsPosition: List<GeoPoint>, strokeWidth: Float) {
        map?.addPolyline(roundLine(markerColor, dpToPx(resources, strokeWidth).toFloat()).addAll(listGpsPosition.map { it.toLatLngPoint }))
    }

    override fun drawGpsPath(gpsPositionList: List<GeoPoint>, strokeWidthDp: Float) {
        // build() needs at least one point and throws on an empty list. The padding around the
        // bounds is strokeWidthDp in px.
        val bounds = LatLngBounds.builder().apply { gpsPositionList.forEach { include(it.toLatLngPoint) } }.build()
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, dpToPx(resources, strokeWidthDp)))
    }

    override fun updateGpsMarker(color: Int, strokeWidth: Float, gpsPosition: GeoPoint) {
        val map = map ?: return
        val line = routeLine ?: map.addPolyline(roundLine(color, strokeWidth)).also { routeLine = it }
        // points hands back a copy of the vertices, so the extended list must be set back for the
        // line to change.
        line.points = line.points + gpsPosition.toLatLngPoint
    }

    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        val id = pickupPointBubble.clientAddress.pickupPointId
        id?.let { bubbleMarkers[it] }?.apply {
            pulseAnimator.cancel()
            isVisible = true
        }
    }

    override fun showPickupPointBubble(pickupPointBubble: PickupPointBubble) {
        // Bubbles with no pickupPointId all share key 0, so a later one replaces the earlier one's
        // entry.
        val clientId = pickupPointBubble.clientAddress.pickupPointId ?: 0L
        bubbleMarkers[clientId]?.let {
            pulseAnimator.duration = 300L
            // Old update listeners are removed first, so the pulse from 1 to 0 over 300 ms drives
            // only this marker.
            pulseAnimator.removeAllUpdateListeners()
            pulseAnimator.addUpdateListener(MarkerAnimationListener(it))
            pulseAnimator.start()
        }
    }

    override fun hidePickupPointBubble(pickupBubble: PickupPointBubble) {
        val clientId = pickupBubble.clientAddress.pickupPointId ?: 0L
        val oldMarker = bubbleMarkers[clientId]
        if (oldMarker != null) {
            // Cancelling the shared animator stops whichever bubble is pulsing.
            pulseAnimator.cancel()
            oldMarker.remove()
        }
        bubbleMarkers.remove(clientId)
    }

    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        val map = map ?: return
        val ctx = context ?: return
        val clientId = pickupPointBubble.clientAddress.pickupPointId ?: 0L
        val location = pickupPointBubble.clientAddress.address.position ?: return

        // The bubble is added hidden. updatePickupBubble shows it. An anchor y of -0.15 puts the
        // image below the point.
        bubbleMarkers[clientId] = map.addMarker(
            MarkerOptions()
                .position(location.toLatLngPoint)
                .visible(false)
                .icon(BitmapDescriptorFactory.fromBitmap(createPickupPointBubbleBitmap(ctx, pickupPointBubble)))
                .anchor(0.5f, -0.15f)
        )
    }

    // The tile sources (day, night) are the OSM map's; the Google map draws its own.
    override fun hidePickupMarker() {}

    override fun clearMapMarkers() {}

    override fun showDriver(driver: Driver, clicked: Boolean) {}

    override fun showBlankOverlay() {}

    override fun resetZoom() {}

    override fun setMapProvider(mapName: String) {}

    override fun setMapEnabled(enabled: Boolean) {}

    override fun setClickableOverlayVisible(visible: Boolean) {}

    override fun hideClickableOverlay() {}

    override fun centerOnUser() {
        map?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    override fun zoomToFitRoute() {
        map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    override fun centerCamera() {
        accuracyCircle?.remove()
        locationIcon?.remove()
        accuracyCircle = null
        locationIcon = null
    }

    override fun followLocation(location: Location) {
        val map = map ?: return
        lastLocation = location
        // Following a location resets the zoom to the default one.
        lastZoomLevel = MapConfig.defaultGoogleZoom
        toZoomLevel(lastZoomLevel!!)?.let { presenter.onZoomChanged(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng, lastZoomLevel!!.toFloat()))
        presenter.onCameraMoved()
    }

    override fun removeMarker(markerModel: PickupPointMarker) {
        val map = map ?: return
        val position = markerModel.position ?: return
        val marker = map.addMarker(
            MarkerOptions()
                .position(position.toLatLngPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(CountryFlags.createMarkerBitmap(requireContext(), markerModel.resId, markerModel.color)))
                .anchor(0.5f, 0.4f)
        )
        // The tag carries the id that the marker click listener passes to onMarkerClicked.
        marker.tag = markerModel.id.toString()
        pickupMarkers[markerModel.id] = marker
    }

    override fun highlightMarker(active: PickupPointMarker) {
        pickupMarkers[active.id]?.isVisible = true
        // The marker is added only when none exists for this id. An existing one is just shown.
        if (pickupMarkers[active.id] == null) {
            removeMarker(active)
        }
    }

    override fun showDestinationMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.isVisible = false
    }

    override fun hideMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.remove()
        pickupMarkers.remove(marker.id)
    }

    override fun setCurrentLocation(currentLocation: Location) {
        val map = map ?: return
        val marker = LocationMarker(currentLocation)
        accuracyCircle = map.addCircle(
            CircleOptions()
                .center(currentLocation.toLatLng)
                .radius(currentLocation.accuracy.toDouble())
                .fillColor(ContextCompat.getColor(requireContext(), marker.fillColor))
                .strokeColor(ContextCompat.getColor(requireContext(), marker.strokeColor))
                .strokeWidth(marker.scale)
        )
        locationIcon = map.addMarker(
            MarkerOptions()
                .position(currentLocation.toLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(drawableToBitmap(ContextCompat.getDrawable(requireContext(), marker.markerIcon)!!)))
                .anchor(0.5f, 0.5f)
        )
    }

    // Taken off the map and put back, as OsmMapFragment does with its overlay.
    override fun updateUserLocation(currentLocation: Location) {
        centerCamera()
        setCurrentLocation(currentLocation)
    }

    override fun setZoomLevel(h: Float) {
        pinOffset = h
        // The offset is kept for a map that is not ready yet and for centerYOffset.
        map?.setPadding(0, 0, 0, dpToPx(resources, h))
    }

    override fun showPickupMarker(active: PickupPointMarker) {
        val map = map ?: return
        val target = active.position?.toLatLngPoint ?: return
        presenter.onPickupPointMarkerSelected(active)
        // The flag is set before animateCamera, so the move-start listener sees it.
        isCentering = true
        map.animateCamera(CameraUpdateFactory.newLatLng(target), 400, null)
    }

    override fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double) {
        val map = map ?: return
        lastLocation = pinLocation
        lastZoomLevel = MapConfig.defaultGoogleZoom
        toZoomLevel(lastZoomLevel!!)?.let { presenter.onZoomChanged(it) }
        // The zoom grows with distance and is clamped to the map's range. For example, a range of
        // 2–21 with distance 0.5 gives 19 × 0.5 × 1.4 = 13.3.
        val zoom = ((map.maxZoomLevel - map.minZoomLevel) * distance * 1.4).toFloat()
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(pinLocation.toLatLng, zoom.coerceIn(map.minZoomLevel, map.maxZoomLevel)))
        // For example, half the view height of 400 dp with bottomInset 150 gives 400 − 300 = 100,
        // a padding of 50, and a 50 dp scroll. With bottomInset 0 the result is 0, so there is no
        // scroll.
        val carGostY = if (bottomInset != 0f) {
            pxToDp(resources, requireView().height / 2) - bottomInset * 2
        } else 0f
        val bottomPadding = bottomInset - carGostY
        val resultBottomPadding = if (bottomPadding > 0) bottomPadding else bottomInset
        map.moveCamera(CameraUpdateFactory.scrollBy(0f, dpToPx(resources, resultBottomPadding).toFloat()))
        presenter.onCameraMoved()
    }

    private fun addMarker(map: GoogleMap, marker: Marker) = map.addMarker(
        MarkerOptions()
            .position(marker.position.toLatLngPoint)
            .anchor(marker.anchorX, marker.anchorY)
            .icon(marker.bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) })
    )

    private fun roundLine(color: Int, width: Float) =
        PolylineOptions().color(color).width(width).jointType(JointType.ROUND).startCap(RoundCap()).endCap(RoundCap())

    private fun toZoomLevel(zoom: Double): Double? = map?.let { zoom / it.maxZoomLevel }

    // The camera's target: the point under the pin (the map's bottom padding is the pin's offset).
    private fun getPinLocation(): Location {
        // This runs only from the camera-idle listener, after the map is set.
        val target = map!!.cameraPosition.target
        return Location("Location").apply {
            latitude = target.latitude
            longitude = target.longitude
        }
    }

    private val centerYOffset: Int
        get() = (requireView().height - dpToPx(resources, pinOffset)) / 2

    private fun getVisibleBounds(): VisibleRectangle? {
        // The order is north, west, south, east, taken from the northeast and southwest corners.
        return map?.projection?.visibleRegion?.latLngBounds?.let { bounds ->
            VisibleRectangle(
                bounds.northeast.latitude, bounds.southwest.longitude, bounds.southwest.latitude, bounds.northeast.longitude
            )
        }
    }

    private val presenter: MapPresenter<*>
        get() {
            // The parent must be a BaseMapFragment or the cast throws. createPresenter is called
            // on each access.
            return (parentFragment as BaseMapFragment<*, *>).createPresenter()
        }
}
