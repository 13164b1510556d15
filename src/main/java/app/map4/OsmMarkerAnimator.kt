/*
 * Sets the osmdroid marker's alpha on each frame, then invalidates the map view so the new alpha
 * is drawn.
 */
package app.map4

import android.animation.ValueAnimator
import md.taxiclub.client.R
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

class OsmMarkerAnimator(private val marker: Marker, private val fragment: OsmMapFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker.alpha = animation.animatedValue as Float
        // If the map view is not found, the alpha still changes but no redraw is requested.
        val mapView = fragment.findCachedView(R.id.osmMapView) as MapView?
        mapView?.invalidate()
    }
}
