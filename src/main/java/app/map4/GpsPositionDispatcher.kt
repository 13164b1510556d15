/*
 * As an RxJava Action, pushes each address position to the map view, using the position's place in
 * the list as the marker index.
 */
package app.map4

import app.ride.GeoPoint
import com.gartebex.ui.common.map.MapPresenter
import io.reactivex.rxjava3.functions.Action

class GpsPositionDispatcher(private val presenter: MapPresenter<*>,
                            private val addressPositions: List<GeoPoint>) : Action {
    override fun run() {
        var index = 0
        for (position in addressPositions) {
            (presenter.getViewState() as MapFragmentView).updateMarkerPosition(index++, position)
        }
    }

}
