package app.map4

import android.animation.ValueAnimator
import md.taxiclub.client.R
import org.osmdroid.views.MapView
import zc.AnimatorEndListener

class OsmMarkerAnimator(private val marker: AnimatorEndListener, private val fragment: OsmMapFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker.setAnimatedValue(animation.animatedValue as Float)
        val mapView = fragment.findCachedView(R.id.osmMapView) as MapView?
        mapView?.invalidate()
    }
}
