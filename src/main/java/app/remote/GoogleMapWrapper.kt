/*
 * Passes map calls straight through to a GoogleMap, adding wrapping only where the map module uses
 * its own types: markers, marker options and UI settings.
 */
package app.remote

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.UiSettings
import mapmodel.GoogleMarker
import mapmodel.GoogleMarkerOptions

/** The Google map as the map module calls it. */
class GoogleMapWrapper(private val map: GoogleMap) {
    fun uiSettings() = Ui(map.uiSettings)
    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener) = map.setOnCameraIdleListener(listener)
    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) = map.setOnMarkerClickListener(listener)
    fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter) = map.setInfoWindowAdapter(adapter)
    /**
     * Returns null when the map adds no marker; otherwise the marker is wrapped together with the
     * id carried in the options.
     */
    fun addMarker(options: GoogleMarkerOptions): GoogleMarker? = map.addMarker(options.options)?.let { GoogleMarker(it, options.id) }
    fun cameraPosition() = map.cameraPosition
    fun animateCamera(update: CameraUpdate) = map.animateCamera(update)
    fun moveCamera(update: CameraUpdate) = map.moveCamera(update)
    /**
     * Left and right padding are always 0.
     */
    fun setPadding(top: Int, bottom: Int) = map.setPadding(0, top, 0, bottom)
    fun projection() = map.projection

    class Ui(private val settings: UiSettings) {
        fun hideZoomControls() { settings.isZoomControlsEnabled = false }
    }
}
