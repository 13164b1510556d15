/*
 * Shows a fixed list of ShortOrderInfo as RecyclerView rows with status icon and text, assigned
 * car, route addresses and scheduled time. onCreateViewHolder inflates each row into a bare
 * OrderViewHolder that holds no view references, so onBindViewHolder looks up every child by id on
 * each bind. Because rows are recycled, the bind first hides or clears optional views and then
 * fills them. Tapping a row passes its item to the callback given to the constructor.
 */
package app.presentation.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderState
import app.ride.ShortOrderInfo
import app.ui.events.formatDateTimeLabel
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.formatRegNumber
import md.taxiclub.client.R
import org.joda.time.DateTime

class ShortOrdersAdapter(
    private val listShortOrderInfo: List<ShortOrderInfo>,
    private val parameterizedAction: (ShortOrderInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates OrderViewHolder.
        holder as OrderViewHolder
        val item = listShortOrderInfo[position]

        with(holder.itemView) {
            setOnClick { this@ShortOrdersAdapter.parameterizedAction(item) }

            val state = item.state
            val orderState = OrderState.fromId(state)

            val time = item.time

            // order icon
            with(findViewById<ImageView>(R.id.itemOrderIconImageView)) {
                // If there is no time, or the time has already passed, the state's own image is
                // used. A CREATE order scheduled in the future gets the clock icon instead; for
                // example, one an hour ahead shows ic_status_time_black48.
                val imageRes: Int = if (time == null) orderState.imageResource
                else if (DateTime(time).millis < System.currentTimeMillis()) {
                    orderState.imageResource
                } else if (OrderState.CREATE.stateId != null && state == OrderState.CREATE.stateId) R.drawable.ic_status_time_black48
                else orderState.imageResource

                setImageResource(imageRes)
            }

            with(findViewById<TextView>(R.id.itemOrderStateTextView)) {
                // With no time, the state text is used. A CREATE order shows car_time_assigned
                // whether or not it has a time. A null text resource hides the view.
                val textRes: Int? = if (time == null && orderState.stateText != null) {
                    orderState.stateText
                } else if (OrderState.CREATE.stateId != null && item.state == OrderState.CREATE.stateId) {
                    R.string.car_time_assigned
                } else orderState.stateText

                if (textRes != null) {
                    text = context.getString(textRes)
                } else setHidden(true)
            }

            val assignee = item.assignee
            // Hidden first so that a recycled row that showed a car does not keep it when this
            // item has no assignee or no car.
            findViewById<LinearLayout>(R.id.itemCarContLinearLayout).setHidden(true)
            if (assignee != null) {
                val car = assignee.car
                if (car != null) {
                    findViewById<LinearLayout>(R.id.itemCarContLinearLayout).show()

                    with(findViewById<TextView>(R.id.itemRegNumTextView)) {
                        text = formatRegNumber(car.regNum)
                    }

                    with(findViewById<TextView>(R.id.itemBrandTextView)) {
                        val name = car.carClass
                        // The car class name wins when present; otherwise brand and model are
                        // joined with a space.
                        text = name ?: "${car.brand} ${car.model}"
                    }
                    with(findViewById<TextView>(R.id.itemColorTextView)) {
                        text = car.color
                    }

                }
            }

            with(holder.itemView.findViewById<LinearLayout>(R.id.itemOrderContLinearLayout)) {
                // Cleared so that address rows from a previously bound item do not pile up in the
                // recycled row.
                removeAllViews()

                val route = item.route
                // Every point after the first gets its own inflated row; a three-point route adds
                // two rows. Blank names fall back to the point_to_maps string. The first point's
                // name goes unchanged into the single-address view.
                if (route.size > 1) {
                    for (i in 1 until route.size) {
                        val layout =
                            LayoutInflater.from(context)
                                .inflate(R.layout.item_orders_addresses, this, false)

                        with(layout.findViewById<TextView>(R.id.addressListTextView)) {
                            text =
                                if (route[i].displayName.isNotBlank()) {
                                    route[i].displayName
                                } else context.getString(R.string.point_to_maps)
                        }

                        addView(layout)
                    }
                }

                if (route.isNotEmpty()) {
                    with(holder.itemView.findViewById<TextView>(R.id.itemOrdersOneAddressTextView)) {
                        text = route.first().displayName
                    }
                }
            }

            // Hidden by default. It is shown only for CREATE or RESERVED orders with a time, as
            // the two parts from formatDateTimeLabel on separate lines.
            holder.itemView.findViewById<TextView>(R.id.itemTimeTextView).setHidden(true)
            if (state == OrderState.CREATE.stateId || state == OrderState.RESERVED.stateId) {
                if (time != null) {
                    with(holder.itemView.findViewById<TextView>(R.id.itemTimeTextView)) {
                        show()
                        val timeText = formatDateTimeLabel(context, time)
                        text = timeText.first + "\n" + timeText.second
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_short_order_info, parent, false)
        )
    }

    /**
     * The row count is the size of the list passed to the constructor.
     */
    override fun getItemCount(): Int = listShortOrderInfo.size

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
