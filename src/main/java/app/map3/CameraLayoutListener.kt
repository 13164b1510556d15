/*
 * Runs once after the osmdroid map view in an OsmMapFragment is first laid out: it unregisters
 * itself, attaches the MapSettings listener, and applies the MapConfig zoom limits that are set.
 */
package app.map3

import android.view.ViewTreeObserver
import app.map.MapConfig
import maptype.MapSettings

class CameraLayoutListener internal constructor(
    private val owner: OsmMapFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val viewTreeObserver = owner.binding.osmMapView.viewTreeObserver
        viewTreeObserver?.removeOnGlobalLayoutListener(this)
        MapSettings.listener()?.attach()

        val minZoom = MapConfig.minZoom()
        if (minZoom != null) {
            owner.binding.osmMapView.setMinZoomLevel(minZoom.toDouble())
        }

        val maxZoom = MapConfig.maxZoom()
        if (maxZoom != null) {
            owner.binding.osmMapView.setMaxZoomLevel(maxZoom.toDouble())
        }
    }
}
