/*
 * Turns GestureDetector callbacks into left swipe, right swipe and single-tap calls on the given
 * SwipeListener.
 */
package app.map2

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureListener(private val listener: SwipeListener) : GestureDetector.SimpleOnGestureListener() {

    interface SwipeListener {
        fun onSwipeLeft()
        fun onSwipeRight()
        fun onSingleTap()
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.onSingleTap()
        return super.onSingleTapConfirmed(e)
    }

    /**
     * Returns false on every path, including when the event is null or an exception is caught, so
     * the fling is never reported as consumed.
     */
    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (event == null) return false

        try {
            val diffY = event.y - e2.y
            val diffX = e2.x - event.x
            // A fling whose vertical travel exceeds 200 px is not treated as a horizontal swipe.
            if (abs(diffY) > 200.0f) return false

            // Example: moving from x=100 to x=180 at velocityX=-300 gives diffX=80 > 50 and
            // |velocity| 300 > 200, so this counts as a right swipe.
            if (diffX > 50.0f && abs(velocityX) > 200.0f) {
                listener.onSwipeRight()
            } else if (-diffX > 50.0f && abs(velocityX) > 200.0f) {
                listener.onSwipeLeft()
            }
        } catch (e: Exception) {
            // ignore
        }
        return false
    }
}
