/*
 * Turns the app's GeoPoint into a Google Maps LatLng or an osmdroid GeoPoint, copying latitude and
 * longitude.
 */
package geo

import app.ride.GeoPoint
import com.google.android.gms.maps.model.LatLng

object GeoConverter {
    fun toLatLng(point: GeoPoint) = LatLng(point.latitude, point.longitude)

    fun toOsmPoint(point: GeoPoint) = org.osmdroid.util.GeoPoint(point.latitude, point.longitude)
}
