/*
 * Shows an osmdroid MapView and implements MapCallbacks on top of it. onViewCreated applies the
 * configured tile source and registers CameraLayoutListener, which sets the zoom limits after the
 * first layout. onResume and onPause add and remove the two event overlays that forward taps and
 * long presses to MapSettings. Markers live both in a local list and in the map's overlays, and
 * each change invalidates the view so it redraws. The bottom sheet height stays zero until
 * applyBottomPadding sets it; it then shifts camera targets and the reported viewport center.
 */
package app.map3

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import binding.OsmMapBinding
import app.ui.events.dpToPx
import geo.GeoConverter
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.views.overlay.MapEventsOverlay
import md.taxiclub.client.R
import app.ride.GeoPoint
import mapmodel.MarkerModel
import overlay.OsmMarker
import org.osmdroid.views.overlay.ScaleBarOverlay
import app.map.MapConfig
import maptype.MapSettings
import tiles.TileSourceBuilder
import tiles.TileSourceType
import org.osmdroid.tileprovider.MapTileProviderBasic

class OsmMapFragment : Fragment(R.layout.fragment_map_osm), MapCallbacks {

    /**
     * Internal so CameraLayoutListener can reach the map view; it is lateinit, so it must not be
     * read before onViewCreated.
     */
    internal lateinit var binding: OsmMapBinding

    /**
     * Bottom sheet height in dp; while it is 0, every vertical offset computed below works out to
     * 0.
     */
    private var sheetHeight: Float = 0f

    private val markers = mutableListOf<OsmMarker>()

    /**
     * Holds a MapStateListener; it is added and removed together with mapEvents in onResume and
     * onPause.
     */
    private val tileListener = MapEventsOverlay(MapStateListener())

    /**
     * Lazy because binding is not set until onViewCreated; applyBottomPadding is the first to
     * touch it.
     */
    private val scaleBar: ScaleBarOverlay by lazy { ScaleBarOverlay(binding.osmMapView).apply { enableScaleBar() } }

    private val mapEvents = MapEventsOverlay(object : MapEventsReceiver {

        override fun singleTapConfirmedHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
            // Refreshes first, then reports the map center, the center of the area above the sheet
            // and that area's middle pixel.
            MapSettings.listener()?.refresh()
            MapSettings.listener()?.updateCenter(
                getMapCenter(this@OsmMapFragment),
                getViewportCenter(this@OsmMapFragment)
            )
            MapSettings.listener()?.updateOffset(
                getCenterX(this@OsmMapFragment),
                getCenterY(this@OsmMapFragment)
            )

            // Both handlers return true, which tells osmdroid the event was handled.
            return true
        }

        override fun longPressHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
            // Sends the same reports as a single tap, but without the refresh.
            MapSettings.listener()?.updateCenter(
                getMapCenter(this@OsmMapFragment),
                getViewportCenter(this@OsmMapFragment)
            )
            MapSettings.listener()?.updateOffset(
                getCenterX(this@OsmMapFragment),
                getCenterY(this@OsmMapFragment)
            )

            return true
        }
    })

    override fun setTileSource(type: TileSourceType) {
        // A type that builds no source leaves the current tile provider in place.
        val tileSource = TileSourceBuilder(type).build() ?: return
        val source = MapTileProviderBasic(context, tileSource)
        binding.osmMapView.setTileProvider(source)
    }

    override fun addMarker(model: MarkerModel) {
        val marker = OsmMarker(binding.osmMapView).apply {
            setId(model.id())
            setIcon(BitmapDrawable(this@OsmMapFragment.resources, model.color()))
            setAnchor(model.anchorU(), model.anchorV())
            setPosition(GeoConverter.toOsmPoint(model.position()))
            setRotation(model.rotation().toFloat())
            refresh()
            setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
        }

        // The marker goes into both the list and the overlays, so removeMarker must drop it from
        // both.
        markers += marker
        binding.osmMapView.overlays += marker
        binding.osmMapView.invalidate()
    }

    override fun animateTo(point: GeoPoint) {
        val mapView = binding.osmMapView
        val projectedPoint = mapView.projection.toPixels(GeoConverter.toOsmPoint(point), null)
        val x = projectedPoint.x
        val y = projectedPoint.y
        val mapCenter = (mapView.height / 2) - dpToPx(mapView.resources, sheetHeight)
        // phoneCenter works out to about half the sheet height in pixels. With height 1000 and a
        // 600 px sheet, mapCenter is 500 - 600 = -100 and phoneCenter is 200 + 100 = 300; with no
        // sheet it is 0.
        val phoneCenter = ((mapView.height) - dpToPx(mapView.resources, sheetHeight)) / 2 - mapCenter
        val projection = mapView.projection
        // shift the target so it lands in the middle of the area above the bottom sheet
        val convertedPoint = projection.fromPixels(x, (y - phoneCenter))
        val controller = mapView.controller
        // Animates over 400 ms at the current zoom.
        controller.animateTo(convertedPoint, mapView.zoomLevelDouble, 400L, null, null)
    }

    override fun moveCamera(point: GeoPoint) {
        val mapView = binding.osmMapView
        val projectedPoint = mapView.projection.toPixels(GeoConverter.toOsmPoint(point), null)
        val x = projectedPoint.x
        val y = projectedPoint.y
        val mapCenter = (mapView.height / 2) - dpToPx(mapView.resources, sheetHeight)
        val phoneCenter = ((mapView.height) - dpToPx(mapView.resources, sheetHeight)) / 2 - mapCenter
        val projection = mapView.projection
        val convertedPoint = projection.fromPixels(x, y)
        val controller = mapView.controller
        // The zoom is set before centering, and a vertical offset of -phoneCenter pixels shifts
        // the expected center by about half the sheet height.
        controller.setZoom(MapConfig.defaultZoomLevel())
        mapView.setExpectedCenter(convertedPoint, 0, -phoneCenter.toLong())
    }

    override fun deselectMarker(id: String) {
        // Only the first matching marker changes, and the view redraws only when one is found.
        markers.find { it.id() == id }?.let {
            it.setSelected(false)
            binding.osmMapView.invalidate()
        }
    }

    override fun selectMarker(id: String) {
        markers.find { it.id() == id }?.let {
            it.setSelected(true)
            binding.osmMapView.invalidate()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.osmMapView.run {
            onPause()
            // Removed here and re-added in onResume so pause and resume cycles do not stack
            // duplicate receivers.
            overlays.remove(tileListener)
            overlays.remove(mapEvents)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.osmMapView.run {
            onResume()

            overlays.add(tileListener)
            overlays.add(mapEvents)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = OsmMapBinding.bind(view)

        // If no tile source builds, the view keeps its defaults and CameraLayoutListener is never
        // registered, so the zoom limits and the MapSettings attach step are skipped.
        val tileSource = TileSourceBuilder(MapConfig.tileSourceType()).build()
        if (tileSource != null) {
            binding.osmMapView.setTileSource(tileSource)
            binding.osmMapView.setMultiTouchControls(true)
            binding.osmMapView.zoomController.setVisibility(org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER)
            binding.osmMapView.viewTreeObserver.addOnGlobalLayoutListener(CameraLayoutListener(this))
        }
    }

    override fun removeMarker(id: String) {
        val mapView = binding.osmMapView
        // This is the same rebuild as in GoogleMapFragment. Every marker with this id leaves both
        // the list and the overlays, the others keep their order, and an unknown id changes
        // nothing.
        markers.toList().also { markers.clear() }
            .forEachIndexed { _, original ->
                if (original.id() == id) {
                    mapView.overlays -= original
                } else {
                    markers += original
                }
            }

        binding.osmMapView.invalidate()
    }

    override fun updateMarker(model: MarkerModel) {
        // Unknown ids are ignored rather than added.
        val original = markers.find { it.id() == model.id() } ?: return

        original.apply {
            setId(model.id())
            setIcon(BitmapDrawable(this@OsmMapFragment.resources, model.color()))
            setAnchor(model.anchorU(), model.anchorV())
            setPosition(GeoConverter.toOsmPoint(model.position()))
            setRotation(model.rotation().toFloat())
            refresh()
        }

        binding.osmMapView.invalidate()
    }

    override fun applyBottomPadding() {
        val mapView = binding.osmMapView
        // Fixed at 254 dp, matching the Google padding; later calls to animateTo, moveCamera and
        // the center reports use it.
        sheetHeight = 254.0f
        // Removing before adding keeps repeated calls from stacking several scale bars in the
        // overlay list.
        mapView.overlays -= scaleBar
        scaleBar.setScaleBarOffset(
            dpToPx(mapView.resources, 8.0f),
            dpToPx(mapView.resources, 254.0f)
        )
        mapView.overlays += scaleBar
    }

    companion object {

        private fun getMapCenter(owner: OsmMapFragment): GeoPoint {
            // The projection's current center is the center of the whole view and takes no account
            // of the sheet.
            val cameraPosition = owner.binding.osmMapView.projection.currentCenter
            return GeoPoint(
                cameraPosition.latitude,
                cameraPosition.longitude
            )
        }

        private fun getViewportCenter(owner: OsmMapFragment): GeoPoint {
            val mapView = owner.binding.osmMapView
            val geoPoint = GeoConverter.toOsmPoint(getMapCenter(owner))
            val centerX = mapView.projection.toPixels(geoPoint, null).x
            // vertical middle of the area above the bottom sheet
            val centerY = (mapView.height - dpToPx(mapView.resources, owner.sheetHeight)) / 2
            // Same screen column as the center, but at the middle of the uncovered area; with no
            // sheet this matches getMapCenter.
            val pointTwo = mapView.projection.fromPixels(centerX, centerY)
            return GeoPoint(
                pointTwo.latitude,
                pointTwo.longitude
            )
        }

        private fun getCenterX(owner: OsmMapFragment): Int {
            return owner.binding.osmMapView.width / 2
        }

        private fun getCenterY(owner: OsmMapFragment): Int {
            val mapView = owner.binding.osmMapView
            // For example, a height of 1000 px and a 600 px sheet give (1000 - 600) / 2 = 200.
            return (mapView.height - dpToPx(mapView.resources, owner.sheetHeight)) / 2
        }
    }

    /**
     * Receiver behind tileListener: a tap clears and then refreshes MapSettings, a long press only
     * clears it, and both report the event as handled.
     */
    class MapStateListener internal constructor() : MapEventsReceiver {

        override fun singleTapConfirmedHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
            MapSettings.listener()?.clear()
            MapSettings.listener()?.refresh()
            return true
        }

        override fun longPressHelper(p: org.osmdroid.util.GeoPoint?): Boolean {
            MapSettings.listener()?.clear()
            return true
        }
    }
}
