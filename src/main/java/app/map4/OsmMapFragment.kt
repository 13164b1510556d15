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

class OsmMapFragment : BaseFragment(), MapFragmentView {

    private val layoutResId: Int = R.layout.fragment_osm

    private var mapController: org.osmdroid.views.c_2? = null

    private val markersById = HashMap<String, zc.f_2>()

    private val pickupMarkers = HashMap<Long, zc.f_2>()

    private var locationMarker: zc.a_2? = null

    private var nightModeEnabled: Boolean? = null

    private var accuracyOverlay: LocationOverlay? = null
    private var lastZoomLevel: Double? = null
    private var lastLocation: Location? = null
    private var bubbleMarkers = HashMap<Long, zc.f_2>()
    private var isCentering = false
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 0f)
    private var routeOverlay: zc.k_2? = null
    private val trackMarkers = ArrayList<zc.f_2>()

    private val markerColor: Int by lazy {
        context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
    }

    override fun setBearing(bearing: Float) {
        bottomInset = bearing
    }

    override fun hideLoading() {
        if (routeOverlay == null) {
            view?.findViewById<MapView>(R.id.osmMapView)?.w()?.remove(routeOverlay)
            trackMarkers.forEach { active ->
                requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(active)
            }
            trackMarkers.clear()
            routeOverlay = null
        }
    }


    override fun updateLocation(location: Location) {
        followLocation(location)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
        TileConfig.getTileSource()?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.X(tc.g_2(map.context, it)) }
        map.U()
        map.Z()
        map.D()
            .m(org.osmdroid.views.a_2.e.NEVER)
        // Returning false leaves the gesture to the map itself.
        map.setOnTouchListener { _, event ->
            onMapTouched(map, event)
            false
        }
        val mapController = requireView().findViewById<MapView>(R.id.osmMapView)!!.n()
        lastLocation?.let { mapController.f(xc.f_2(it.latitude, it.longitude)) }
        mapController.g(lastZoomLevel ?: BuildConfig.DEFAULT_OSM_MAP_ZOOM)
        this.mapController = mapController
        requireView().findViewById<MapView>(R.id.osmMapView)!!.viewTreeObserver.addOnGlobalLayoutListener {
            viewHeight = map.height
            paddingPx = map.width
        }

    }

    override fun addDriverMarker(marker: Marker) {
        val newMarker = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        if (newMarker.z() == null) return
        if (routeOverlay == null) {
            routeOverlay = zc.k_2()
            routeOverlay?.r(
                context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK)
            routeOverlay?.s(dpToPx(resources, 4f).toFloat())
            routeOverlay?.o()?.strokeJoin = Paint.Join.ROUND
            routeOverlay?.o()?.strokeCap = Paint.Cap.ROUND

            view?.findViewById<MapView>(R.id.osmMapView)?.w()?.add(routeOverlay)
        }
        val newMarker1: zc.f_2
        try {
            newMarker1 = zc.f_2(newMarker).apply {
                l(marker.id)
                v(xc.f_2(marker.position.latitude, marker.position.longitude))
                r(marker.anchorY, marker.anchorX)
                s()
                t(BitmapDrawable(resources, marker.bitmap))
                u { _, _ -> true }
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
            return
        }
        markersById[marker.id] = newMarker1
        newMarker.w().add(newMarker1)
        newMarker.invalidate()
    }

    override fun addCustomMarker(customMarkerModel: CustomMarkerModel) {
        addDriverMarker(
            Marker(
                vectorToBitmap(resources, customMarkerModel.drawableId),
                customMarkerModel.gpsPosition.toString(),
                customMarkerModel.gpsPosition
            )
        )
    }

    override fun addCustomMarkerCopy(customMarkerModel: CustomMarkerModel) {
        addDriverMarker(
            Marker(
                vectorToBitmap(resources, customMarkerModel.drawableId),
                customMarkerModel.gpsPosition.toString(),
                customMarkerModel.gpsPosition
            )
        )
    }

    override fun addCarMarker(marker: Marker) {
        markersById[marker.id]?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(it) }
        markersById.remove(marker.id)
        view?.findViewById<MapView>(R.id.osmMapView)?.invalidate()
    }

    override fun clearOverlays() {
        view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
            accuracyOverlay = null
            routeOverlay = null
            map.w().clear()
            map.invalidate()
        }
    }

    override fun showMarker(marker: Marker) {
        markersById[marker.id]?.x(true)
    }

    override fun updateMarkerPosition(index: Int, gpsPosition: GeoPoint) {
        val marker = Marker(
            UiDispatcher.createNumberBitmap(context, dpToPx(resources, 16f), (index + 1).toString()),
            gpsPosition.toString(),
            gpsPosition
        )

        val newMarker = view?.findViewById<MapView>(R.id.osmMapView)
        newMarker?.let { mapView ->
            if (mapView.z() == null) {
                return
            }
            val newMarker1 = zc.f_2(mapView).apply {
                l(marker.id)
                v(xc.f_2(marker.position.latitude, marker.position.longitude))
                r(marker.anchorY, marker.anchorX)
                s()
                t(BitmapDrawable(resources, marker.bitmap))
                u { _, _ -> true }
            }
            trackMarkers.add(newMarker1)
            mapView.w().add(newMarker1)
            markersById[marker.id] = newMarker1
            mapView.invalidate()
        }
    }

    override fun updateDriverMarker(marker: Marker) {
        markersById[marker.id]?.x(false)
    }

    override fun drawGpsRoute(listGpsPosition: List<GeoPoint>, strokeWidth: Float) {
        val polyline = Polyline(markerColor, dpToPx(resources, strokeWidth).toFloat(), listGpsPosition)
        view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
            val overlay = zc.k_2()
            overlay.r(polyline.color)
            overlay.s(polyline.width)
            overlay.p(polyline.points.map { it.toCoordinatePoint() })
            overlay.o().strokeJoin = Paint.Join.ROUND
            overlay.o().strokeCap = Paint.Cap.ROUND
            map.w().add(overlay)
            map.invalidate()
        }
    }

    override fun drawGpsPath(gpsPositionList: List<GeoPoint>, strokeWidthDp: Float) {
        val latLngList = gpsPositionList.map { xc.f_2(it.latitude, it.longitude) }
        var north = -Double.MAX_VALUE
        var east = -Double.MAX_VALUE
        var south = Double.MAX_VALUE
        var west = Double.MAX_VALUE

        latLngList.forEach {
            val lat = it.b()
            val lng = it.a()
            south = min(south, lat)
            west = min(west, lng)
            north = max(north, lat)
            east = max(east, lng)
        }

        val bounds = xc.a_2(north, east, south, west)
        val strokeWidthPx = dpToPx(resources, strokeWidthDp)

        view?.findViewById<MapView>(R.id.osmMapView)?.let {
            val halfHeight = viewHeight / 2
            val bottomPadding = strokeWidthPx - halfHeight

            var zoomLevel = xc.p_2.h(
                bounds,
                paddingPx,
                viewHeight - strokeWidthPx
            )
            if (zoomLevel.isNaN()) {
                zoomLevel = BuildConfig.MAX_ZOOM_LEVEL_OSM
            }

            if (zoomLevel < BuildConfig.MIN_ZOOM_LEVEL_OSM || zoomLevel > BuildConfig.MAX_ZOOM_LEVEL_OSM) {
                val geoPoint = xc.f_2(bounds.a(), bounds.b())
                val osmDroidActualLocation = Location("Location")
                osmDroidActualLocation.latitude = geoPoint.b()
                osmDroidActualLocation.longitude = geoPoint.a()
                followLocation(osmDroidActualLocation)
            } else {
                it.n().g(zoomLevel - 0.8f)
                it.n().f(xc.f_2(bounds.a(), bounds.b()))
                it.n().e(0, bottomPadding)
                it.n().e(0, halfHeight / 2)
                it.n().e(0, dpToPx(resources, 8f) * -2)
            }

            it.invalidate()
        }
    }

    override fun updatePickupBubble(pickupPointBubble: PickupPointBubble) {
        val id = pickupPointBubble.clientAddress.id
        id?.let { bubbleMarkers[it] }?.apply {
            pulseAnimator.cancel()
            x(true)
        }
    }

    override fun animatePickupBubble(pickupPointBubble: PickupPointBubble) {
        val clientId = pickupPointBubble.clientAddress.id ?: 0L
        bubbleMarkers[clientId]?.let {
            pulseAnimator.duration = 300L
            pulseAnimator.addUpdateListener(BubbleAnimationListener(it, this))
            pulseAnimator.start()
        }
    }

    override fun hidePickupPointBubble(pickupBubble: PickupPointBubble) {
        val clientId = pickupBubble.clientAddress.id ?: 0L
        val oldMarker = bubbleMarkers[clientId]
        if (oldMarker != null) {
            pulseAnimator.cancel()
            requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(oldMarker)
        }
        bubbleMarkers.remove(clientId)
    }

    override fun hidePickupMarker() {
        if (nightModeEnabled == false) {
            nightModeEnabled = true
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.X(tc.g_2(context, it)) }
        } else if (nightModeEnabled == null) {
            nightModeEnabled = true
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.X(tc.g_2(context, it)) }
        }
    }

    override fun clearMapMarkers() {
        if (nightModeEnabled == true) {
            nightModeEnabled = false
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.X(tc.g_2(context, it)) }
        } else if (nightModeEnabled == null) {
            nightModeEnabled = false
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            TileConfig.createTileSource(nightModeEnabled)?.let { map.X(tc.g_2(context, it)) }
        }
    }

    @StateStrategyType(SkipStrategy::class)
    override fun showDriver(driver: Driver, clicked: Boolean) {
    }

    @StateStrategyType(SkipStrategy::class)
    override fun showBlankOverlay() {
    }

    @StateStrategyType(SkipStrategy::class)
    override fun resetZoom() {
    }

    override fun centerOnUser() {
        val max = requireView().findViewById<MapView>(R.id.osmMapView)!!.t()
        val min = requireView().findViewById<MapView>(R.id.osmMapView)!!.E() + 1f
        requireView().findViewById<MapView>(R.id.osmMapView)!!.n().g(if (min > max) max else min)
    }

    override fun centerCamera() {
        if (accuracyOverlay != null) {
            requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(accuracyOverlay)
            accuracyOverlay = null
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.M(mapListener)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.M(eventsOverlay)
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.i(mapListener)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.i(eventsOverlay)
    }

    override fun highlightMarker(active: PickupPointMarker) {
        pickupMarkers[active.id]?.x(true)
        if (!requireView().findViewById<MapView>(R.id.osmMapView)!!.w().contains(pickupMarkers[active.id])) {
            removeMarker(active)
        }
    }

    override fun setMapProvider(mapName: String) {}

    override fun followLocation(location: Location) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        map?.let { view ->
            lastLocation = location
            lastZoomLevel = BuildConfig.DEFAULT_OSM_MAP_ZOOM
            toZoomLevel(lastZoomLevel!!)?.let { presenter.onZoomChanged(it) }
            val geoPoint = xc.f_2(location.latitude, location.longitude)
            val projection = view.y()
            val dest = projection.G(geoPoint, null)
            val x = dest.x
            val y = dest.y
            val pinSize = dpToPx(view.resources, pinOffset)
            val halfOffset = view.height / 2 - pinSize
            // Vertical shift so the location ends up under the pin
            val offsetY = (view.height - pinSize) / 2 - halfOffset
            val newPoint = view.y().c(x, y)
            val controller = view.n()
            controller.g(lastZoomLevel!!)
            controller.f(newPoint)
            view.P(newPoint, -(offsetY.toLong()))

            presenter.onCameraMoved()
            mapEventsListener.a(sc.e(view, view.E()))
        }
    }

    override fun removeMarker(markerModel: PickupPointMarker) {
        val map = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        if (map.z() == null) return
        val position = markerModel.position
        if (position == null) {
            return
        } else {
            val coordinatePoint = xc.f_2(
                position.latitude, position.longitude
            )

            val marker = try {
                zc.f_2(map).apply {
                    l(markerModel.id.toString())
                    v(coordinatePoint)
                    s()
                    t(
                        BitmapDrawable(
                            resources, CountryFlags.createMarkerBitmap(map.context, markerModel.iconResId, markerModel.color)
                        )
                    )
                    m(markerModel.id.toString())
                    u { clicked, _ -> onMarkerSelected(clicked) }
                    r(0.5f, 0.4f)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                map.invalidate()
                return
            }
            pickupMarkers[markerModel.id] = marker
            map.w().add(marker)
            map.invalidate()
        }
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun setMapEnabled(enabled: Boolean) {}

    override fun setClickableOverlayVisible(visible: Boolean) {}

    override fun hideClickableOverlay() {}

    override fun setCurrentLocation(currentLocation: Location) {
        context?.let { context ->
            accuracyOverlay = LocationOverlay(context, LocationMarker(currentLocation))
            updateUserLocation(currentLocation)
        }
    }

    override fun zoomToFitRoute() {
        val min = requireView().findViewById<MapView>(R.id.osmMapView)!!.u()
        val max = requireView().findViewById<MapView>(R.id.osmMapView)!!.E() - 1f
        requireView().findViewById<MapView>(R.id.osmMapView)!!.n().g(if (max < min) min else max)
    }

    override fun showDestinationMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.x(false)
    }

    override fun setZoomLevel(h: Float) {
        pinOffset = h
        requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(locationMarker)
        locationMarker?.let {
            it.j(dpToPx(resources, 8f), dpToPx(resources, h))
        } ?: run {
            locationMarker = zc.a_2(context).apply {
                k()
                j(dpToPx(resources, 8f), dpToPx(resources, h))
            }
        }
        requireView().findViewById<MapView>(R.id.osmMapView)!!.w().add(locationMarker)
        view?.findViewById<MapView>(R.id.osmMapView)?.invalidate()
    }

    override fun hideMarker(marker: PickupPointMarker) {
        pickupMarkers[marker.id]?.let { requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(it) }
        pickupMarkers.remove(marker.id)
    }

    override fun updateUserLocation(currentLocation: Location) {
        val marker = accuracyOverlay ?: return setCurrentLocation(currentLocation)
        requireView().findViewById<MapView>(R.id.osmMapView)!!.w().remove(marker)
        marker.setZoom(currentLocation.accuracy.toInt())
        marker.setLocation(xc.f_2(currentLocation.latitude, currentLocation.longitude))
        requireView().findViewById<MapView>(R.id.osmMapView)!!.w().add(marker)
    }

    override fun showPickupMarker(active: PickupPointMarker) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        if (map != null) {
            val coordinate = active.position?.toCoordinatePoint()
            val proj = map.y()
            val dest = proj.G(coordinate, null)
            val x = dest.x
            val y = dest.y
            val pinSize = dpToPx(resources, pinOffset)
            val halfOffset = viewHeight / 2 - pinSize
            // Vertical shift so the marker ends up under the pin
            val offsetY = (viewHeight - pinSize) / 2 - halfOffset
            val target = map.y().c(x, y + offsetY)

            presenter.onPickupPointMarkerSelected(active)
            isCentering = true
            map.n().c(target, map.E(), 400L, null, null)
        }
    }

    override fun showPickupBubble(pickupPointBubble: PickupPointBubble) {
        val osmMap = view?.findViewById<MapView>(R.id.osmMapView) ?: return
        val ctx = context ?: return
        val clientId = pickupPointBubble.clientAddress.id ?: 0L
        val location = pickupPointBubble.clientAddress.address.gpsPosition ?: return

        if (osmMap.z() == null) return

        val bubbleMarker = zc.f_2(osmMap).apply {
            l(clientId.toString())
            s()
            v(location.toCoordinatePoint())
            x(false)
            t(BitmapDrawable(resources, createPickupPointBubbleBitmap(ctx, pickupPointBubble)))
            m(clientId.toString())
            u { _, _ -> true }
            r(0.5f, -0.15f)
        }

        osmMap.w().add(bubbleMarker)
        bubbleMarkers[clientId] = bubbleMarker
        osmMap.invalidate()
    }

    override fun showRouteBetween(pinLocation: Location, userLocation: Location, distance: Double) {
        mapController?.let { controller ->
            lastLocation = pinLocation
            lastZoomLevel = BuildConfig.DEFAULT_OSM_MAP_ZOOM
            lastZoomLevel?.let { it1 -> toZoomLevel(it1)?.let { it2 -> presenter.onZoomChanged(it2) } }
            controller.g(BuildConfig.DEFAULT_OSM_MAP_ZOOM)
            val pinPoint = xc.f_2(pinLocation.latitude, pinLocation.longitude)
            controller.f(pinPoint)
            val freeSpace = (view?.findViewById<MapView>(R.id.osmMapView)?.t()
                ?.minus(view?.findViewById<MapView>(R.id.osmMapView)?.u()!!))?.times(distance)?.times(1.4)
            freeSpace?.let { space ->
                val newZoom = view?.findViewById<MapView>(R.id.osmMapView)?.let { map ->
                    when {
                        space < map.u() -> map.u()
                        space > map.t() -> map.t()
                        else -> space
                    }
                }
                newZoom?.let { it1 ->
                    controller.g(it1)
                }
            }
            val carGostY = if (bottomInset != 0f) {
                pxToDp(resources, requireView().findViewById<MapView>(R.id.osmMapView)!!.height / 2) - bottomInset * 2
            } else 0f
            val bottomPadding = bottomInset - carGostY
            val resultBottomPadding = if (bottomPadding > 0) bottomPadding else bottomInset

            requireView().findViewById<MapView>(R.id.osmMapView)!!.n()
                .e(dpToPx(resources, 0f), dpToPx(resources, resultBottomPadding))
            presenter.onCameraMoved()
        }
    }

    private var mapEventsListener = object : sc.c_2 {
        override fun a(event: sc.e): Boolean {
            if (view?.findViewById<MapView>(R.id.osmMapView) == null) return false
            val location = getPinLocation()

            lastZoomLevel = event.b()
            lastLocation = location
            toZoomLevel(event.b())?.let { presenter.onZoomChanged(it) }
            presenter.updatePinLocation(
                location, getVisibleBounds()
            )

            presenter.updateVisibleRegion(
                location, getVisibleBounds()
            )
            presenter.onPinPositionChanged(requireView().findViewById<MapView>(R.id.osmMapView)!!.width / 2, centerYOffset)
            return true
        }

        override fun b(event: sc.d_2): Boolean {
            if (view?.findViewById<MapView>(R.id.osmMapView) == null) return false
            val location = getPinLocation()
            lastLocation = location
            presenter.updatePinLocation(location, getVisibleBounds())
            presenter.updateVisibleRegion(location, getVisibleBounds())
            presenter.onPinPositionChanged(requireView().findViewById<MapView>(R.id.osmMapView)!!.width / 2, centerYOffset)
            return true
        }
    }

    private var eventsOverlay = sc.a_2(mapEventsListener)


    private fun onMapTouched(mapView: MapView, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_MOVE && isCentering) {
            isCentering = false
            mapView.n().h()
            presenter.onMapMovedByUser()
        }
    }

    private fun onMarkerSelected(marker: zc.f_2): Boolean {
        presenter.onMarkerClicked(marker.k() ?: "")
        return true
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    private var bottomInset = 0f
    private var pinOffset = 0f
    private var viewHeight = 0
    private var paddingPx = 0
    private var mapListener = object : sc.c_2 {
        override fun a(event: sc.e): Boolean {
            lastZoomLevel = event.b()
            toZoomLevel(event.b())?.let {
                presenter.onZoomChanged(it)
            }
            presenter.onMapChanged()
            if (!event.a().F()) {
                presenter.onMapMovedByUser()
            }
            return true
        }

        override fun b(event: sc.d_2): Boolean {
            presenter.onMapChanged()
            if (!event.a().F()) {
                presenter.onMapMovedByUser()
            }
            return true
        }
    }

    override fun updateGpsMarker(color: Int, strokeWidth: Float, gpsPosition: GeoPoint) {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        if (map != null) {
            if (routeOverlay == null) {
                val overlay = zc.k_2()
                overlay.r(color)
                overlay.s(strokeWidth)
                overlay.o().strokeJoin = Paint.Join.ROUND
                overlay.o().strokeCap = Paint.Cap.ROUND
                routeOverlay = overlay
                map.w().add(routeOverlay)
            }
            routeOverlay?.n(gpsPosition.toCoordinatePoint())
            map.invalidate()
        }
    }

    private fun toZoomLevel(zoom: Double): Double? {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        return map?.let {
            val ratio = zoom / it.t()
            ratio
        }
    }

    // Geographic point under the pin, which sits above the map's vertical center.
    private fun getPinLocation(): Location {
        val osmMap = requireView().findViewById<MapView>(R.id.osmMapView)!!
        val center = osmMap.y().f()
        val touchPoint = osmMap.y().G(center, null)
        val pinSize = dpToPx(osmMap.resources, pinOffset)
        val mapCenterOffset = (osmMap.height - pinSize) / 2

        val mapLocation =
            osmMap.y().c(touchPoint.x, mapCenterOffset)

        return Location("Location").apply {
            latitude = mapLocation.b()
            longitude = mapLocation.a()
        }
    }

    private val centerYOffset: Int
        get() {
            val map = requireView().findViewById<MapView>(R.id.osmMapView)!!
            return (map.height - dpToPx(
                    resources,
                    pinOffset
                )) / 2
        }


    private fun getVisibleBounds(): VisibleRectangle? {
        val map = view?.findViewById<MapView>(R.id.osmMapView)
        return map?.let {
            it.y()?.e()?.let { bounds ->
                VisibleRectangle(
                    bounds.c(), bounds.f(), bounds.d(), bounds.g()
                )
            }
        }
    }

    private val presenter: MapPresenter
        get() {
            return (parentFragment as BaseMapFragment<*, *>).createPresenter()
        }

    companion object {
        const val UNSET_VALUE = 0
    }
}
