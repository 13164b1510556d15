/*
 * Animator update listener that copies each frame's animated value onto a target chosen by `kind`.
 * Kind 0 sets a View's alpha; any other kind scales the progress bar inside a ticket view holder's
 * item view equally on both axes. The animated value must be a Float, as from a float animator, or
 * the cast fails.
 */
package app.ui.events

import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import md.taxiclub.client.R
import ticket.TicketAdapter

class ProgressBarAnimator(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as View
                view.alpha = animation.animatedValue as Float
            }

            else -> {
                val holder = target as TicketAdapter.TicketViewHolder
                val progressBar =
                    holder.itemView.findViewById<ProgressBar>(
                        R.id.itemMyOrdersTicketProgressView
                    )
                // If the layout lacks this id, findViewById returns null and the frame changes
                // nothing.
                progressBar?.let {
                    it.scaleX = animation.animatedValue as Float
                    it.scaleY = animation.animatedValue as Float
                }
            }
        }
    }
}
