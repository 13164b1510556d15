/*
 * Wraps a Location with fixed resource ids for circle stroke and fill colours, a scale of 1 and a
 * marker icon.
 */
package app.ride

import android.location.Location
import md.taxiclub.client.R

class LocationMarker(val location: Location) {
    val strokeColor = R.color.bg_circle_radius_stroke
    val fillColor = R.color.bg_circle_radius_fill
    val scale = 1f
    val markerIcon = R.drawable.marker_location_cicrle
}
