/*
 * On every frame, copies the animator's current Float value into both scale axes of the holder's
 * ticket card, so the card scales evenly about its pivot. If the card view is not found, nothing
 * changes.
 */
package ticket

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import md.taxiclub.client.R

class ScaleUpdateListener(private val viewHolder: TicketAdapter.TicketViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        viewHolder.itemView.findViewById<CardView>(R.id.itemMyOrdersTicketCardView)?.let { view ->
            view.scaleX = valueAnimator.animatedValue as Float
            view.scaleY = valueAnimator.animatedValue as Float
        }
    }
}
