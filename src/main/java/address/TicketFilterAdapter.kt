/*
 * Shows a filter header at adapter position 0, followed by one row per TripRequest in tickets. The
 * header reads the current FilterViewState and sends every tap to FilterViewCallback. Ticket rows
 * show a trip's route, time, car, price and cargo icons, and pass taps to ticketClickListener.
 * State shared across binds is the ticket list, the currency sign and the set of ticket ids that
 * have already played their entrance animation. updateFilterState is the only call here that
 * refreshes a row by itself; changes to tickets or currencySign reach the screen only when rows
 * are rebound.
 */
package address

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

import app.ride.TripRequest
import app.ui.events.ShiftFadeAnimator
import app.ui.events.formatLocalDateTime
import app.ui.events.formatPrice
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.setTextColorRes
import app.ui.events.show
import app.ui.events.tintImage

import app.model.DayLabelProvider
import md.taxiclub.client.R

class TicketFilterAdapter(
    private val filterViewCallback: FilterViewCallback,
    filterState: FilterViewState,
    private val ticketClickListener: (TripRequest) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The header binds from this state. Only updateFilterState replaces it, and that call also
     * rebinds the header row.
     */
    private var filterState = filterState
    /**
     * Ticket rows in display order; the item at adapter position p shows tickets[p - 1]. The
     * adapter sends no notify calls when this list changes, so code that edits it must call the
     * matching notify methods itself.
     */
    val tickets = arrayListOf<TripRequest>()
    /**
     * Added straight after the formatted cost with no separator. updateCurrencySign does not
     * notify, so only rows bound after the change show the new sign.
     */
    private var currencySign = ""
    /**
     * Ids of tickets whose entrance animation has ended. A ticket whose id is already here binds
     * without animating. This class only adds to the list and never removes entries.
     */
    private var shownTicketIds = arrayListOf<Long>()

    /**
     * The extra item is the header, so an empty ticket list still gives a count of 1 and the
     * header shows on its own.
     */
    override fun getItemCount(): Int = tickets.count() + 1

    // View type 0 is the filter header, 1 is a driver ticket
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 || tickets.isEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on onCreateViewHolder building the holder class that matches
        // getItemViewType for the same position. The minus one skips the header.
        if (getItemViewType(position) == 0) {
            (holder as FilterViewHolder).bindFilterView(
                filterState
            )
        } else {
            (holder as DriverTicketViewHolder).bindTicket(tickets[position - 1])
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the inflated view itself. The parent
     * is still passed so the layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            FilterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_filter_tickets,
                    parent,
                    false
                )
            )
        } else {
            DriverTicketViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_drivers_ticket,
                    parent,
                    false
                )
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Cancelling here stops a running entrance animation when its row scrolls off screen,
        // before the holder is reused for another ticket.
        if (holder is DriverTicketViewHolder) {
            holder.cancelAnimation()
        }
    }

    fun updateCurrencySign(currencySign: String) {
        this.currencySign = currencySign
    }

    fun updateFilterState(filterViewState: FilterViewState) {
        filterState = filterViewState
        // The header is always at position 0, so only that item rebinds and ticket rows are left
        // as they are.
        notifyItemChanged(0)
    }

    /**
     * Each bind sets every text, colour, icon and listener again from the given state, so a
     * rebound header keeps nothing from its previous bind.
     */
    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindFilterView(
            filterViewState: FilterViewState
        ) = with(itemView) {
            // Tapping a whole row always opens its picker. Only the trailing icon switches between
            // reset and open, depending on the state below.
            findViewById<View>(R.id.fragmentHitchhikingFilterOriginView).setOnClick {
                filterViewCallback.showOriginPicker()
            }
            findViewById<View>(R.id.fragmentHitchhikingFilterDestinationView).setOnClick {
                filterViewCallback.showDestinationPicker()
            }
            findViewById<View>(R.id.fragmentHitchhikingFilterTimeView).setOnClick {
                filterViewCallback.showTimePicker()
            }
            findViewById<View>(R.id.fragmentHitchhikingFilterDayView).setOnClick {
                filterViewCallback.showDayPicker()
            }
            findViewById<View>(R.id.fragmentHitchhikingFilterTagsView).setOnClick {
                filterViewCallback.showTagsPicker()
            }
            // Origin, destination, time and tags follow one pattern. A set value shows its text in
            // colorGrey, tints the leading icon colorPrimary and turns the trailing icon into a
            // close icon that calls the reset. An empty value shows the placeholder string in
            // colorHitchhikeGray with an arrow icon that opens the picker. Both branches set all
            // four properties, so the row never shows a mix of both states.
            if (filterViewState.origin.isNotEmpty()) {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterOriginTextView).text =
                    filterViewState.origin
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterOriginTextView),
                    R.color.colorGrey
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginImageView).tintImage(R.color.colorPrimary)
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginInteractImageView).setOnClickListener {
                    filterViewCallback.resetOrigin()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginInteractImageView).setImageResource(
                    R.drawable.ic_close_gray
                )
            } else {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterOriginTextView).text =
                    context.getString(R.string.origin_hitchhiking)
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterOriginTextView),
                    R.color.colorHitchhikeGray
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginImageView).tintImage(R.color.colorHitchhikeGray)
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginInteractImageView).setOnClickListener {
                    filterViewCallback.showOriginPicker()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterOriginInteractImageView).setImageResource(
                    R.drawable.ic_arrow_right
                )
            }
            if (filterViewState.destination.isNotEmpty()) {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterDestinationTextView).text =
                    filterViewState.destination
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterDestinationTextView),
                    R.color.colorGrey
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationImageView).tintImage(
                    R.color.colorPrimary
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationIconImageView).setOnClickListener {
                    filterViewCallback.resetDestination()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationIconImageView).setImageResource(
                    R.drawable.ic_close_gray
                )
            } else {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterDestinationTextView).text =
                    context.getString(R.string.destination_hitchhiking)
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterDestinationTextView),
                    R.color.colorHitchhikeGray
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationImageView).tintImage(
                    R.color.colorHitchhikeGray
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationIconImageView).setOnClickListener {
                    filterViewCallback.showDestinationPicker()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterDestinationIconImageView).setImageResource(
                    R.drawable.ic_arrow_right
                )
            }
            if (filterViewState.time.isNotEmpty()) {
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterTimeTextView),
                    R.color.colorGrey
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeImageView).tintImage(R.color.colorPrimary)
                findViewById<TextView>(R.id.fragmentHitchhikingFilterTimeTextView).text =
                    filterViewState.time
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeIconImageView).setOnClickListener {
                    filterViewCallback.resetTime()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeIconImageView).setImageResource(
                    R.drawable.ic_close_gray
                )
            } else {
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterTimeTextView),
                    R.color.colorHitchhikeGray
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeImageView).tintImage(R.color.colorHitchhikeGray)
                findViewById<TextView>(R.id.fragmentHitchhikingFilterTimeTextView).text =
                    context.getString(R.string.time_hitchhiking)
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeIconImageView).setOnClickListener {
                    filterViewCallback.showTimePicker()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTimeIconImageView).setImageResource(
                    R.drawable.ic_arrow_right
                )
            }
            // isNullOrBlank treats null, empty and whitespace-only tags as unset. This check is
            // what makes the !! below hold.
            if (filterViewState.tags.isNullOrBlank().not()) {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterTagsTextView).text =
                    filterViewState.tags!!.run {
                        val resultBuilder = StringBuilder()
                        if (contains("Passenger")) {
                            resultBuilder.append(context.getString(R.string.passenger))
                        }
                        if (contains("Cargo")) {
                            if (resultBuilder.isEmpty()) {
                                resultBuilder.append(context.getString(R.string.cargo))
                            } else {
                                resultBuilder.append(", ")
                                resultBuilder.append(context.getString(R.string.cargo).lowercase())
                            }
                        }
                        if (contains("Package")) {
                            if (resultBuilder.isEmpty()) {
                                resultBuilder.append(context.getString(R.string.parcel))
                            } else {
                                resultBuilder.append(", ")
                                resultBuilder.append(context.getString(R.string.parcel).lowercase())
                            }
                        }
                        resultBuilder.toString()
                    }
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterTagsTextView),
                    R.color.colorGrey
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsImageView).tintImage(R.color.colorPrimary)
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsIconImageView).setOnClickListener {
                    filterViewCallback.resetTags()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsIconImageView).setImageResource(
                    R.drawable.ic_close_gray
                )
            } else {
                findViewById<TextView>(R.id.fragmentHitchhikingFilterTagsTextView).text =
                    context.getString(R.string.tags_hitchhiking)
                setTextColorRes(
                    context,
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterTagsTextView),
                    R.color.colorHitchhikeGray
                )
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsImageView).tintImage(R.color.colorHitchhikeGray)
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsIconImageView).setOnClickListener {
                    filterViewCallback.showTagsPicker()
                }
                findViewById<ImageView>(R.id.fragmentHitchhikingFilterTagsIconImageView).setImageResource(
                    R.drawable.ic_arrow_right
                )
            }
            // day is a pair. first is an index into DayLabelProvider.getDayLabelIds(), whose
            // entry, converted to Int, is a string resource id. second is printed before that
            // label. A -1 in either part means unset. If either part is null, neither branch runs
            // and the day row keeps what an earlier bind left on it.
            if (filterViewState.day.first != null && filterViewState.day.second != null) {
                if (filterViewState.day.first != -1 && filterViewState.day.second != -1) {
                    setTextColorRes(
                        context,
                        findViewById<TextView>(R.id.fragmentHitchhikingFilterDayTextView),
                        R.color.colorGrey
                    )
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayImageView).tintImage(R.color.colorPrimary)
                    // Example: day = (2, 5) gives "5 " plus the string at the id stored at index
                    // 2, and the whole text is lowercased. An index outside the array throws here.
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterDayTextView).text =
                        "${filterViewState.day.second} ${
                            context.getString(
                                DayLabelProvider.getDayLabelIds()[filterViewState.day.first!!].toInt()
                            )
                        }".lowercase()
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayIconImageView).setOnClickListener {
                        filterViewCallback.resetDay()
                    }
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayIconImageView).setImageResource(
                        R.drawable.ic_close_gray
                    )
                } else {
                    setTextColorRes(
                        context,
                        findViewById<TextView>(R.id.fragmentHitchhikingFilterDayTextView),
                        R.color.colorHitchhikeGray
                    )
                    findViewById<TextView>(R.id.fragmentHitchhikingFilterDayTextView).text =
                        context.getString(R.string.day_hitchhiking)
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayImageView).tintImage(R.color.colorHitchhikeGray)
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayIconImageView).setOnClickListener {
                        filterViewCallback.showDayPicker()
                    }
                    findViewById<ImageView>(R.id.fragmentHitchhikingFilterDayIconImageView).setImageResource(
                        R.drawable.ic_arrow_right
                    )
                }
            }
        }
    }

    /**
     * Each holder owns one animator that it reuses for every ticket bound to it.
     */
    inner class DriverTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Runs from 0.8 to 1 over 300 ms with an ease-in-out curve. bindTicket attaches the
         * ShiftFadeAnimator that handles its frames.
         */
        private val defaultShowAnimation = ValueAnimator.ofFloat(0.8f, 1f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 300
        }

        fun bindTicket(driverShortTicket: TripRequest) = with(itemView) {
            val addressResult = "${driverShortTicket.origin} - " +
                    driverShortTicket.destination
            findViewById<TextView>(R.id.itemDriversTicketAddressTextView).text = addressResult
            findViewById<TextView>(R.id.itemDriversTicketTimeTextView).text =
                formatLocalDateTime(
                    context,
                    driverShortTicket.desiredDateTime
                )
            findViewById<TextView>(R.id.itemDriversTicketCarTextView).text =
                "${driverShortTicket.extras.brand} ${driverShortTicket.extras.model}"
            findViewById<TextView>(R.id.itemDriversTicketPriceTextView).text =
                "${driverShortTicket.cost.formatPrice()}$currencySign"
            // The lambda captures the ticket from this bind, so a recycled row reports the ticket
            // it currently shows.
            findViewById<ConstraintLayout>(R.id.itemDriversTicketConstraintLayout).setOnClick {
                ticketClickListener(
                    driverShortTicket
                )
            }
            // Each icon is shown when its keyword appears anywhere in the comment as a substring.
            // A null comment hides all three icons. Every path sets all three, so a recycled row
            // never keeps the icons of its previous ticket.
            driverShortTicket.comment?.let { comment ->
                if (comment.contains("Cargo")) {
                    findViewById<ImageView>(R.id.itemDriversTicketCargoImageView).show()
                } else {
                    findViewById<ImageView>(R.id.itemDriversTicketCargoImageView).setHidden(true)
                }
                if (comment.contains("Passenger")) {
                    findViewById<ImageView>(R.id.itemDriversTicketPassengerImageView).show()
                } else {
                    findViewById<ImageView>(R.id.itemDriversTicketPassengerImageView).setHidden(true)
                }
                if (comment.contains("Package")) {
                    findViewById<ImageView>(R.id.itemDriversTicketPackageImageView).show()
                } else {
                    findViewById<ImageView>(R.id.itemDriversTicketPackageImageView).setHidden(true)
                }
            } ?: kotlin.run {
                findViewById<ImageView>(R.id.itemDriversTicketCargoImageView).setHidden(true)
                findViewById<ImageView>(R.id.itemDriversTicketPassengerImageView).setHidden(true)
                findViewById<ImageView>(R.id.itemDriversTicketPackageImageView).setHidden(true)
            }
            if (shownTicketIds.contains(driverShortTicket.id).not()) {
                // The animator is shared across binds, so the old listeners are removed first.
                // Otherwise the previous ticket's update listener and end action would also run,
                // and the wrong id could be marked as shown.
                defaultShowAnimation.removeAllUpdateListeners()
                defaultShowAnimation.removeAllListeners()
                defaultShowAnimation.addUpdateListener(ShiftFadeAnimator(this@DriverTicketViewHolder, 1))
                // The id is recorded only when the animation ends. Android also calls end
                // listeners after cancel() on a started animator, so a cancel from cancelAnimation
                // marks the ticket as shown too.
                defaultShowAnimation.doOnEnd {
                    shownTicketIds.add(driverShortTicket.id)
                }
                defaultShowAnimation.start()
            }
        }

        /**
         * Called when the row leaves the window. The card's scale is reset to 1 so a reused view
         * does not keep whatever partial scale the animation had reached. The safe call skips the
         * reset if the card view is not found.
         */
        fun cancelAnimation() {
            defaultShowAnimation.cancel()
            itemView.findViewById<CardView>(R.id.itemDriversTicketCardView)?.run {
                this.scaleX = 1f
                this.scaleY = 1f
            }
        }
    }

    /**
     * A companion has no adapter instance, so clearTime takes the adapter as an argument and
     * forwards to its resetTime callback. Like the header's reset icons, it does not change
     * filterState here.
     */
    companion object {
        // The filter header's clear-time click
        fun clearTime(adapter: TicketFilterAdapter) = adapter.filterViewCallback.resetTime()
    }

    // the clear button of the filter's tags row
    fun handleClick() = filterViewCallback.resetTags()
}
