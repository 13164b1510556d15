package app.map3

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/** Markers of the map module open no info window of their own. */
class NoInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? = null
    override fun getInfoContents(marker: Marker): View? = null
}
