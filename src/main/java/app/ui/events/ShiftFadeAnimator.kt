/*
 * Animator update listener whose effect depends on `kind`. Kind 0 slides a View vertically by the
 * animated value while fading it in by elapsed play time. Any other kind scales the card inside a
 * driver ticket view holder equally on both axes. The animated value must be a Float.
 */
package app.ui.events

import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import address.TicketFilterAdapter
import md.taxiclub.client.R

class ShiftFadeAnimator(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as View
                // Translation follows the interpolated value, but the alpha below uses raw play
                // time, so at 150 ms alpha is 150 / 300 = 0.5 whatever the interpolator.
                view.translationY = animation.animatedValue as Float
                // Fades in over the first 300 ms of the animation.
                view.alpha = animation.currentPlayTime.toFloat() / 300L
            }

            else -> {
                val holder = target as TicketFilterAdapter.DriverTicketViewHolder
                val cardView =
                    holder.itemView.findViewById<CardView>(
                        R.id.itemDriversTicketCardView
                    )
                // A missing card view makes the frame a no-op instead of throwing.
                cardView?.let {
                    it.scaleX = animation.animatedValue as Float
                    it.scaleY = animation.animatedValue as Float
                }
            }
        }
    }
}
