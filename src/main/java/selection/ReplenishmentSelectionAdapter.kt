/*
 * Lists payment items and marks one by position: highlightPosition moves the mark and rebinds the
 * old and new rows, and onBindViewHolder styles each row by whether its position is the marked one
 * and by the item's kind. A tap reports the item through onSelected but does not move the mark;
 * the owner calls highlightPosition for that. An empty list fires onEmpty once, during
 * construction.
 */
package selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import md.taxiclub.client.R

// The methods a debt can be paid with on ReplenishmentSelectionFragment: one row each, the highlighted one selected.
class ReplenishmentSelectionAdapter(
    private val paymentMethods: List<PaymentItem>,
    private val onSelected: (PaymentItem) -> Unit,
    private val onEmpty: () -> Unit
) : RecyclerView.Adapter<ReplenishmentSelectionAdapter.ViewHolder>() {

    /**
     * Starts at the first row, so row 0 is drawn selected before any call to highlightPosition.
     */
    private var highlightedPosition = 0

    init {
        // Checked only here, so onEmpty runs before the owner even holds the adapter instance.
        if (paymentMethods.isEmpty()) onEmpty()
    }

    fun highlightPosition(position: Int) {
        // Both rows are rebound: moving from 0 to 2 redraws row 0 unselected and row 2 selected;
        // passing the current position just rebinds that row twice.
        val oldPosition = highlightedPosition
        highlightedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount() = paymentMethods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_default_row, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentItem = paymentMethods[position]
        val isSelected = highlightedPosition == position
        with(holder.itemView) {
            val name = findViewById<TextView>(R.id.rowPaymentMethodNameTextView)
            val balance = findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView)
            findViewById<ImageView>(R.id.rowPaymentMethodSelectImageView).isSelected = isSelected
            findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).isSelected = isSelected
            // Name and balance share one colour: primary for the highlighted row, dark text for
            // the rest.
            val color = if (isSelected) R.color.colorPrimary else R.color.colorTextDark
            name.setTextColor(ContextCompat.getColor(context, color))
            balance.setTextColor(ContextCompat.getColor(context, color))
            // Every branch sets icon, name and balance visibility, because a recycled row keeps
            // what the previous item bound.
            when (paymentItem) {
                is CardPayment -> {
                    findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.selectableIconRes)
                    // Card rows show the card name and the masked name joined by one space, with
                    // the balance hidden.
                    name.text = "${paymentItem.cardName} ${paymentItem.maskedName}"
                    balance.setHidden(true)
                }
                is PersonalAccountPayment -> {
                    findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.selectableIconRes)
                    name.setText(paymentItem.titleRes)
                    balance.show()
                    // The fraction is followed directly by the ruble sign, with no space or number
                    // formatting.
                    balance.text = "${paymentItem.fraction}\u20BD"
                }
                else -> {
                    // Other payment kinds use their plain icon and name instead of the selectable
                    // icon.
                    findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.iconRes)
                    name.text = paymentItem.name
                    balance.setHidden(true)
                }
            }
            // The listener is replaced on every bind, so a recycled row reports its current item.
            setOnClick { onSelected(paymentItem) }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
