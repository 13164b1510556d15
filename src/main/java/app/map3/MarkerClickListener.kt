package app.map3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import maptype.MapSettings

/** A tap on a Google map marker is the map module's: it redraws and keeps the camera where it is. */
class MarkerClickListener(private val fragment: GoogleMapFragment) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        MapSettings.listener()?.refresh()
        return true
    }
}
