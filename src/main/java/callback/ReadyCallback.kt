package callback

import app.map3.GoogleMapFragment
import com.google.android.gms.maps.GoogleMap

/** Camera callbacks of the Google map; [kind] 5 reports the camera position when the camera stops. */
class ReadyCallback(private val fragment: GoogleMapFragment, private val kind: Int) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        if (kind == 5) GoogleMapFragment.reportCameraPosition(fragment) else GoogleMapFragment.restoreCamera(fragment)
    }
}
