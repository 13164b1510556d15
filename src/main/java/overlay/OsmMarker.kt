package overlay

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

/** A marker on the OSM map with the map module's id; a selected marker is drawn on top of the others. */
class OsmMarker(private val mapView: MapView) : Marker(mapView) {
    fun id(): String? = id

    fun refresh() = mapView.invalidate()

    fun setSelected(selected: Boolean) {
        if (selected && mapView.overlays.remove(this)) mapView.overlays.add(this)
    }
}
