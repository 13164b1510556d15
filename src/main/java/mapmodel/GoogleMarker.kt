/*
 * Holds a Google Maps marker with a string id. The icon, anchor, position and rotation setters
 * only store values, and refresh() pushes them onto the marker together, while selection, removal
 * and id changes act at once.
 */
package mapmodel

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** A marker on the Google map with the module's id; setters apply on refresh(); a selected marker is drawn on top. */
class GoogleMarker(private val marker: Marker, private var id: String) {
    private var icon: BitmapDescriptor? = null
    private var anchorU = 0.5f
    private var anchorV = 0.5f
    /**
     * Seeded from the marker, so refreshing without setPosition or setRotation keeps its current
     * place and heading.
     */
    private var position: LatLng = marker.position
    private var rotation = marker.rotation

    fun id() = id
    fun setId(id: String) { this.id = id }
    fun setIcon(icon: BitmapDescriptor) { this.icon = icon }
    fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v }
    fun setPosition(position: LatLng) { this.position = position }
    fun setRotation(rotation: Float) { this.rotation = rotation }
    fun setSelected(selected: Boolean) { marker.zIndex = if (selected) 1f else 0f }
    fun remove() = marker.remove()

    fun refresh() {
        icon?.let { marker.setIcon(it) }
        marker.setAnchor(anchorU, anchorV)
        marker.position = position
        marker.rotation = rotation
    }
}
