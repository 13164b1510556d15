/*
 * Records a ticket's order id in the adapter's shownIds when its appear animation ends. Android
 * also calls onAnimationEnd after a cancel, so a cancelled animation marks the ticket as well.
 */
package ticket

import android.animation.Animator
import app.ride.TripOrder

class AppearAnimatorListener(private val adapter: TicketAdapter, private val ticket: TripOrder) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        adapter.shownIds.add(ticket.orderId)
    }

    override fun onAnimationCancel(p0: Animator) {
    }
}
