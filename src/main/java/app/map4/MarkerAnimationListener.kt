/*
 * Copies each animation frame into a map marker's alpha; the animator must produce floats, for
 * example from ofFloat, or the cast throws.
 */
package app.map4

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

class MarkerAnimationListener(private val marker: Marker) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker.alpha = animation.animatedValue as Float
    }
}
