package binding

import android.view.View
import md.taxiclub.client.R
import org.osmdroid.views.MapView

/** View binding of fragment_map_osm (generated form, written by hand). */
class OsmMapBinding private constructor(val root: View, val osmMapView: MapView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = OsmMapBinding(view, view.findViewById(R.id.osmMapView))
    }
}
