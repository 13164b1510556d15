/*
 * Binds a list of trip orders to ticket rows that show the route, time, price, comment and type
 * icons. The adapter owns the tickets list and shownIds, and each holder reads both.
 * AppearAnimatorListener adds order ids to shownIds, so a card plays its 0.8-to-1.0 scale-in only
 * until that animation has ended or been cancelled. A row that scrolls away is reset to full
 * scale. playPulseAnimation shrinks the card and then drives a progress animation.
 */
package ticket

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.ride.TripOrder
import app.ui.events.ProgressBarAnimator
import app.ui.events.TicketCardAnimator
import app.ui.events.formatLocalDateTime
import app.ui.events.formatPrice
import app.ui.events.setOnClick
import app.ui.events.show
import md.taxiclub.client.R

/**
 * updateTickets changes the tickets list in place, so the ArrayList the caller passes here changes
 * with it.
 */
class TicketAdapter(val tickets: ArrayList<TripOrder>, private val onTicketClick: (Int, TripOrder) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Appended straight after the formatted price with no separator. bind reads it when a row is
     * bound, so it must be set before binding to take effect.
     */
    var currencySign = ""

    // ids of tickets whose appear animation has already finished
    internal val shownIds = ArrayList<Long>()

    /**
     * Clears the list and then copies into it, so the argument must not be this.tickets itself.
     * Every row is then redrawn.
     */
    fun updateTickets(tickets: List<TripOrder>) {
        this.tickets.clear()
        this.tickets.addAll(tickets)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    /**
     * Each order id, cut to Int, becomes its own view type, so RecyclerView never reuses one
     * ticket's holder for another ticket. For example, order 5 gets view type 5.
     */
    override fun getItemViewType(position: Int): Int {
        return tickets[position].orderId.toInt()

    }

    /**
     * RecyclerView reads this only when stable ids are turned on for the adapter.
     */
    override fun getItemId(position: Int): Long {
        return tickets[position].orderId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TicketViewHolder).bind(tickets[position])
    }

    /**
     * viewType is ignored. Every row inflates the same layout, and attachToRoot is false so that
     * RecyclerView can add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TicketViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_orders_ticket, parent, false))
    }

    /**
     * Stops any running appear animation and forces the card back to full scale, so the card is
     * not left part-scaled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as TicketViewHolder).reset()
    }

    inner class TicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * One animator for each holder, reused on every bind. It runs from 0.8 to 1.0 over 300 ms
         * with fast-out-slow-in easing.
         */
        private val appearAnimator = ValueAnimator.ofFloat(0.8F, 1.0F).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300L
        }

        fun bind(ticket: TripOrder) {
            with(itemView) {

                // Shows the route as origin and destination joined by a spaced dash, such as "A -
                // B".
                findViewById<TextView>(R.id.itemMyOrdersTicketAddressTextView).text = "${ticket.origin} - ${ticket.destination}"
                findViewById<TextView>(R.id.itemMyOrdersTicketTimeTextView).text = formatLocalDateTime(itemView.context, ticket.desiredDateTime)
                findViewById<TextView>(R.id.itemMyOrdersTicketPriceTextView).text = "${formatPrice(ticket.cost)}${currencySign}"
                findViewById<TextView>(R.id.itemMyOrdersTicketCommentTextView).text = ticket.comment

                // Finds the ticket's index when the click happens instead of keeping the bound
                // position, so the reported index matches the list as it is at click time. Each
                // entry with the same orderId causes its own call.
                findViewById<ConstraintLayout>(R.id.itemMyOrdersTicketConstraintLayout).setOnClick {


                    tickets.forEachIndexed { index, tickModel ->
                        if (tickModel.orderId == ticket.orderId) {
                            onTicketClick.invoke(index, ticket)
                        }

                    }
                }

                // Icons are chosen by substring, so one code can show several of them. A code
                // containing both Cargo and Package shows two icons. A null code shows none, and
                // bind only ever shows icons.
                ticket.promoCode?.let { code ->
                    if (code.contains("Cargo")) {
                        findViewById<ImageView>(R.id.itemMyOrdersTicketCargoImageView).show()
                    }

                    if (code.contains("Passenger")) {
                        findViewById<ImageView>(R.id.itemMyOrdersTicketPassengerImageView).show()
                    }

                    if (code.contains("Package")) {
                        findViewById<ImageView>(R.id.itemMyOrdersTicketPackageImageView).show()
                    }
                }

                // Once the ticket's appear animation has ended or been cancelled, its id is in
                // shownIds and later binds show the card without animating.
                if (!shownIds.contains(ticket.orderId)) {
                    appearAnimator.addUpdateListener(TicketCardAnimator(this@TicketViewHolder, 1))
                    appearAnimator.addListener(AppearAnimatorListener(this@TicketAdapter, ticket))
                    appearAnimator.start()
                }
            }

        }

        /**
         * Cancelling a running animator also fires onAnimationEnd, so an interrupted ticket is
         * still added to shownIds. The scale is then set to 1.0 because cancel leaves the card at
         * the last animated value.
         */
        fun reset() {
            appearAnimator.cancel()

            itemView.findViewById<CardView>(R.id.itemMyOrdersTicketCardView)?.let { view ->
                view.scaleX = 1.0F
                view.scaleY = 1.0F
            }
        }

        /**
         * Chains two 150 ms animations. First the card scales from 1 to 0 through
         * ScaleUpdateListener with clicks disabled, then a 0-to-1 animator drives
         * ProgressBarAnimator. Nothing in this method turns clicks back on.
         */
        fun playPulseAnimation() {

            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 150L

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Removing the click listener at the start blocks repeat taps for the rest
                        // of the pulse.
                        itemView.findViewById<ConstraintLayout>(R.id.itemMyOrdersTicketConstraintLayout)?.setOnClickListener(null)
                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The second stage starts only after the shrink has ended, so the two never
                    // overlap.
                    override fun onAnimationEnd(animation: Animator) {
                        ValueAnimator.ofFloat(0.0f, 1f).apply {
                            duration = 150L
                            addUpdateListener(ProgressBarAnimator(this@TicketViewHolder, 1))
                        }.start()

                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                })

                addUpdateListener(ScaleUpdateListener(this@TicketViewHolder))
            }.start()
        }
    }

    companion object {
        const val viewType = 0
    }
}
