package app.map4

import android.animation.ValueAnimator
import s1.h_2

class MarkerAnimationListener(private val marker: h_2) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        marker.d(animation.animatedValue as Float)
    }
}
