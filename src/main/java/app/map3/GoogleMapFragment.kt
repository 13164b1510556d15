/*
 * Hosts a Google Maps SupportMapFragment and implements MapCallbacks on top of it. The map arrives
 * asynchronously in onMapReady, which stores the wrapper and wires the camera-idle, marker-click
 * and info-window handlers before it attaches the MapSettings listener. Until then every camera
 * method returns early and addMarker drops its marker. Markers are kept in a local list and looked
 * up by id to select, update and remove them. The companion functions push the camera center, the
 * screen offset and a refresh into MapSettings.
 */
package app.map3

import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import binding.GoogleMapBinding
import callback.ReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.ui.events.dpToPx
import geo.GeoConverter
import mapmodel.GoogleMarker
import mapmodel.GoogleMarkerOptions
import mapmodel.MarkerIcons
import com.google.android.gms.maps.CameraUpdateFactory
import app.remote.GoogleMapWrapper
import maps.MapReadyCallback
import md.taxiclub.client.R
import app.ride.GeoPoint
import mapmodel.MarkerModel
import app.map.MapConfig
import maptype.MapSettings
import tiles.TileSourceType

class GoogleMapFragment : Fragment(R.layout.fragment_map_google), MapCallbacks, MapReadyCallback {

    private val mediaHelper = NoInfoWindowAdapter()
    private val mapCallback = ReadyCallback(this, 5)
    private val markers = mutableListOf<GoogleMarker>()
    private val mapReadyHelper = MarkerClickListener(this)

    private lateinit var binding: GoogleMapBinding
    /**
     * Null until onMapReady runs; each method that needs the map checks it first.
     */
    private var map: GoogleMapWrapper? = null

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding = GoogleMapBinding.bind(view)

        val google = childFragmentManager.findFragmentById(R.id.map_google_fragment) as SupportMapFragment
        // getMapAsync delivers the GoogleMap later, so nothing in onViewCreated can assume the map
        // exists yet.
        google.getMapAsync { onMapReady(GoogleMapWrapper(it)) }
    }

    override fun onMapReady(google: GoogleMapWrapper) {
        map = google
        google.uiSettings().hideZoomControls()
        google.setOnCameraIdleListener(mapCallback)
        google.setOnMarkerClickListener(mapReadyHelper)
        google.setInfoWindowAdapter(mediaHelper)
        MapSettings.listener()?.attach()
    }

    /**
     * Tile sources apply only to the osmdroid map, so this does nothing here.
     */
    override fun setTileSource(type: TileSourceType) = Unit

    override fun addMarker(model: MarkerModel) {
        val options = GoogleMarkerOptions().apply {
            setId(model.id())
            setIcon(MarkerIcons.fromColor(model.color()))
            setAnchor(model.anchorU(), model.anchorV())
            setPosition(GeoConverter.toLatLng(model.position()))
            setRotation(model.rotation().toFloat())
            refresh()
        }

        // If the map is not ready, this is null and the marker is neither shown nor remembered, so
        // a later update or select for this id finds nothing.
        val marker = map?.addMarker(options)
        if (marker != null) {
            markers.add(marker)
        }
    }

    override fun animateTo(point: GeoPoint) {
        val google = this.map ?: return
        // Keeps the current zoom and only recenters, animated; moveCamera instead jumps and resets
        // the zoom to MapConfig.defaultGoogleZoom.
        val update = CameraUpdateFactory.newLatLngZoom(GeoConverter.toLatLng(point), google.cameraPosition().zoom)
        google.animateCamera(update)
    }

    override fun moveCamera(point: GeoPoint) {
        val google = this.map ?: return
        val update = CameraUpdateFactory.newLatLngZoom(GeoConverter.toLatLng(point), MapConfig.defaultGoogleZoom.toFloat())
        google.moveCamera(update)
    }

    override fun deselectMarker(id: String) {
        // Only the first marker with this id changes; an unknown id is ignored.
        markers.find { it.id() == id }?.setSelected(false)
    }

    override fun selectMarker(id: String) {
        markers.find { it.id() == id }?.setSelected(true)
    }

    override fun removeMarker(id: String) {
        // Snapshots the list and clears it, then re-adds every marker whose id differs. All
        // markers with this id leave the map and the list, the rest keep their order, and an
        // unknown id leaves everything as it was.
        markers.toList().also { markers.clear() }
            .forEachIndexed { _, original ->
                if (original.id() == id) {
                    original.remove()
                } else {
                    markers.add(original)
                }
            }
    }

    override fun updateMarker(model: MarkerModel) {
        // Markers that were never added are not created here; the fields are rewritten in the same
        // order addMarker sets them, then refresh is called.
        val original = markers.find { it.id() == model.id() } ?: return

        original.run {
            setId(model.id())
            setIcon(MarkerIcons.fromColor(model.color()))
            setAnchor(model.anchorU(), model.anchorV())
            setPosition(GeoConverter.toLatLng(model.position()))
            setRotation(model.rotation().toFloat())
            refresh()
        }
    }

    override fun applyBottomPadding() {
        val google = this.map ?: return
        // 254 dp converted to pixels, the same sheet height OsmMapFragment uses in its own
        // applyBottomPadding.
        google.setPadding(0, dpToPx(resources, 254.0f))
    }

    companion object {

        @JvmStatic
        fun reportCameraPosition(owner: GoogleMapFragment) {
            val google = owner.map ?: return
            val settings = MapSettings.listener()
            if (settings != null) {
                val width = owner.binding.root.width / 2
                val height = owner.binding.root.height / 2
                // Geo point under the middle of the root view, for example pixel (540, 960) on a
                // 1080 by 1920 view; a null result becomes 0.0, 0.0.
                val latitudeLongitude: LatLng? = google.projection().fromScreenLocation(Point(width, height))
                val newPoint = GeoPoint(
                    latitudeLongitude?.latitude ?: 0.0,
                    latitudeLongitude?.longitude ?: 0.0
                )
                val cameraPositionLatitudeLongitude = google.cameraPosition()?.target
                val otherPoint = GeoPoint(
                    cameraPositionLatitudeLongitude?.latitude ?: 0.0,
                    cameraPositionLatitudeLongitude?.longitude ?: 0.0
                )
                // Passes the point under the view middle first and the camera target second.
                settings.updateCenter(newPoint, otherPoint)
            }

            val settings2 = MapSettings.listener()
            if (settings2 != null) {
                val latLngPosition = google.cameraPosition()?.target ?: LatLng(0.0, 0.0)
                // Screen pixel of the camera target. A missing target falls back to LatLng(0, 0),
                // and a null projection result falls back to pixel 0, 0.
                val point: Point? = google.projection().toScreenLocation(latLngPosition)
                settings2.updateOffset(point?.x ?: 0, point?.y ?: 0)
            }

            MapSettings.listener()?.run {
                // the zoom is read but not passed on
                val zoom = google.cameraPosition().zoom
                refresh()
            }
        }

        @JvmStatic
        fun restoreCamera(owner: GoogleMapFragment) {
            val google = owner.map ?: return

            MapSettings.listener()?.clear()
            MapSettings.listener()?.run {
                // the zoom is read but not passed on
                val zoom = google.cameraPosition().zoom
                refresh()
            }
        }
    }
}
