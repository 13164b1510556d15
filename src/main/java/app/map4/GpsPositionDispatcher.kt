package app.map4

import app.ride.GeoPoint
import com.gartebex.ui.common.map.MapPresenter
import r9.a_2

class GpsPositionDispatcher(private val presenter: MapPresenter<*>,
                            private val addressPositions: List<GeoPoint>) : a_2 {
    override fun run() {
        var index = 0
        for (position in addressPositions) {
            (presenter.getViewState() as MapFragmentView).updateMarkerPosition(index++, position)
        }
    }

}
