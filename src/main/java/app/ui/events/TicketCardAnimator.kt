/*
 * Animator update listener that applies each frame's Float value by `kind`: kind 0 sets a View's
 * alpha, and any other kind scales the card view inside a ticket view holder equally on both axes.
 * The target passed in must match the kind, or the cast throws.
 */
package app.ui.events

import android.animation.ValueAnimator
import android.view.View
import androidx.cardview.widget.CardView
import md.taxiclub.client.R
import ticket.TicketAdapter

class TicketCardAnimator(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as View
                view.alpha = animation.animatedValue as Float
            }

            else -> {
                val holder = target as TicketAdapter.TicketViewHolder
                val cardView = holder.itemView.findViewById<CardView>(
                    R.id.itemMyOrdersTicketCardView
                )
                // A null card view, when the id isn't in the item's layout, skips scaling for that
                // frame.
                cardView?.let {
                    it.scaleX = animation.animatedValue as Float
                    it.scaleY = animation.animatedValue as Float
                }
            }
        }
    }
}
