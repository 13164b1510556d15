/*
 * Gathers settings for a Google Maps marker not yet added, along with its id. Setters only store
 * values, so refresh() must run before options is used; it copies position, anchor and rotation
 * into options, and the icon only if one was set.
 */
package mapmodel

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** Marker settings of the Google map, kept with the marker's id; refresh() writes them into [options]. */
class GoogleMarkerOptions {
    val options = MarkerOptions()
    var id: String = ""
        private set
    private var icon: BitmapDescriptor? = null
    private var anchorU = 0.5f
    private var anchorV = 0.5f
    private var position = LatLng(0.0, 0.0)
    private var rotation = 0f

    fun setId(id: String) { this.id = id }
    fun setIcon(icon: BitmapDescriptor) { this.icon = icon }
    fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v }
    fun setPosition(position: LatLng) { this.position = position }
    fun setRotation(rotation: Float) { this.rotation = rotation }

    fun refresh() {
        options.position(position).anchor(anchorU, anchorV).rotation(rotation)
        icon?.let { options.icon(it) }
    }
}
