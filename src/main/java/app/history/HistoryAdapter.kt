/*
 * Shows a list of short order records in a RecyclerView, one row per order, with a status icon,
 * optional car details, the route's addresses and a time label. setOrders swaps in a new list and
 * asks for a full rebind. onCreateViewHolder inflates the row layout, and onBindViewHolder hands
 * each order and the click callback to OrderViewHolder.bind, which fills every view in the row.
 * Until setOrders is called the adapter reports zero items.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderState
import app.ride.Address2
import app.ride.ShortOrderInfo
import app.ui.events.formatDateTimeLabel
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.tintImage
import app.ui.events.formatRegNumber
import md.taxiclub.client.R
import org.joda.time.DateTime

class HistoryAdapter(private val clickListener: (ShortOrderInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setOrders is called; every reader treats null as an empty list.
     */
    private var orders: List<ShortOrderInfo>? = null

    fun setOrders(historyList: ArrayList<ShortOrderInfo>) {
        // Keeps the caller's list itself, not a copy.
        orders = historyList
        // Rebinds every row, since no diff between the old and new list is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = orders?.size ?: 0

    override fun getItemId(position: Int): Long = orders?.get(position)?.id ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderViewHolder).apply { orders?.get(position)?.let { bind(it) { clickListener(it) } } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return OrderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        )
    }

    class OrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // True when the route's points differ in their finest address component, so full lines are shown
        private fun hasDifferentAddressNames(shortOrderInfo: ShortOrderInfo): Boolean {
            // Each point is compared with the first, and two null components count as equal. For
            // example, two points both named X give false, so short display names are shown, while
            // X then Y gives true. Routes with zero or one point always give false.
            val route: List<Address2> = shortOrderInfo.route
            if (route.size > 1) {
                val firstAddress: Address2 = route.first()
                for (address in route) {
                    if (address.finestComponent?.name != firstAddress.finestComponent?.name) {
                        return true
                    }
                }
            }
            return false
        }

        fun bind(shortOrderInfo: ShortOrderInfo, clickListener: (info: ShortOrderInfo) -> Unit) = with(itemView) {
            // Holders are reused, so the listener is replaced on every bind to report the current
            // order.
            setOnClick { clickListener(shortOrderInfo) }

            val orderState = OrderState.byId(shortOrderInfo.state)
            val itemOrderIconImageView = findViewById<ImageView>(R.id.itemOrderIconImageView)
            val time = shortOrderInfo.time
            if (time != null) {
                // An order with a time still ahead gets the clock icon whatever its state. Past or
                // untimed orders get the state's icon, and both cases take the state's tint.
                if (DateTime(time).millis >= System.currentTimeMillis()) {
                    itemOrderIconImageView.setImageResource(R.drawable.ic_status_time_black48)
                } else {
                    itemOrderIconImageView.setImageResource(orderState.imageResource)
                }
            } else {
                itemOrderIconImageView.setImageResource(orderState.imageResource)
            }

            itemOrderIconImageView.tintImage(orderState.tintImageId)

            findViewById<TextView>(R.id.itemOrderStateTextView).apply {
                // State text appears only for orders without a time.
                if (time == null && orderState.stateText != null) {
                    show()
                    text = context.getString(orderState.stateText!!)
                } else {
                    setHidden(true)
                }
            }

            // Hidden first because a recycled row could still show the previous order's car.
            findViewById<LinearLayout>(R.id.itemCarContLinearLayout).setHidden(true)
            shortOrderInfo.assignee?.let { assignee ->
                assignee.car?.let { car ->
                    findViewById<LinearLayout>(R.id.itemCarContLinearLayout).show()
                    findViewById<TextView>(R.id.itemRegNumTextView).text = car.regNum.formatRegNumber()
                    // The car class is preferred; when it is null, brand and model are joined with
                    // a space.
                    findViewById<TextView>(R.id.itemBrandTextView).text = car.carClass ?: "${car.brand} ${car.model}"
                    findViewById<TextView>(R.id.itemColorTextView).text = car.color
                }
            }

            findViewById<LinearLayout>(R.id.itemOrderContLinearLayout).also { linearLayout ->
                linearLayout.removeAllViews()
                val route = shortOrderInfo.route
                val size = route.size
                if (size > 1) {
                    // Index 0 is skipped because the first point goes to the single-address view
                    // below. A route of 3 points adds 2 rows, for points 1 and 2.
                    for (i in 1 until size) {
                        val inflate = LayoutInflater.from(linearLayout.context).inflate(R.layout.item_orders_addresses, linearLayout, false)
                        val addressTextView = inflate.findViewById<TextView>(R.id.addressListTextView)
                        val formattedLine = if (hasDifferentAddressNames(shortOrderInfo)) {
                            route[i].formattedLine
                        } else {
                            route[i].displayName
                        }

                        // A blank line is replaced by the point_to_maps placeholder string.
                        addressTextView.text = if (formattedLine.isBlank()) {
                            addressTextView.context.getString(R.string.point_to_maps)
                        } else {
                            formattedLine
                        }

                        linearLayout.addView(inflate)
                    }
                }
            }

            if (shortOrderInfo.route.isNotEmpty()) {
                val flatAddress = shortOrderInfo.route.first()
                val formattedLine = if (hasDifferentAddressNames(shortOrderInfo)) flatAddress.formattedLine else flatAddress.displayName

                findViewById<TextView>(R.id.itemOrdersOneAddressTextView).text =
                        if (formattedLine.isBlank()) context.getString(R.string.point_to_maps) else formattedLine
            }

            if (time != null) {
                // The two parts of the label are shown on separate lines.
                val (first, second) = context.formatDateTimeLabel(time)
                val message = "$first\n$second"
                findViewById<TextView>(R.id.itemTimeTextView).apply {
                    visibility = View.VISIBLE
                    // Drops a single leading zero, so "09…" shows as "9…".
                    text = message.removePrefix("0")
                }
            } else {
                findViewById<TextView>(R.id.itemTimeTextView).visibility = View.GONE
            }
        }
    }
}
