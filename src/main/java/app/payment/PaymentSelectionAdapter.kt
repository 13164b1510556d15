/*
 * Shows payment methods in a RecyclerView, picking one of three row layouts per item: a default
 * row, a personal account with a negative balance, and a contractor row. getItemViewType decides
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder
 * by the same type number and fills the row. One position counts as selected, starting at 0, and
 * only selectPosition changes it. Row clicks only pass the item to clickListener.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.PaymentPreference.ContractorPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import md.taxiclub.client.R

class PaymentSelectionAdapter(private val paymentMethods: List<PaymentItem>, private val clickListener: (paymentItem: PaymentItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first row is highlighted before selectPosition is ever called; the value
     * is never checked against the list size.
     */
    private var selectedPosition = 0

    fun selectPosition(position: Int) {
        val oldPosition = this.selectedPosition
        this.selectedPosition = position
        // The old row and the new row are both rebound so the highlight moves; when both are the
        // same position, that row is rebound twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun getItemCount() = paymentMethods.size

    // 1 - default row, 2 - personal account in debt, 3 - contractor
    override fun getItemViewType(position: Int): Int {
        val paymentItem = paymentMethods[position]
        // For example, a PersonalAccountPayment with fraction -150 gets type 2 and one with
        // fraction 0 gets type 1; cash and card items get type 1.
        return when (paymentItem) {
            is PersonalAccountPayment -> if (paymentItem.fraction < 0) 2 else 1
            is ContractorPayment -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Types 1 and 3 use this for highlighting; the in-debt row ignores it.
        val isSelected = selectedPosition == position
        when (getItemViewType(position)) {
            // The cast relies on onCreateViewHolder building a DefaultViewHolder for type 1, the
            // same number getItemViewType returns.
            1 -> (holder as DefaultViewHolder).apply {
                val paymentItem = paymentMethods[position]
                with(itemView) {
                    findViewById<ImageView>(R.id.rowPaymentMethodSelectImageView).isSelected = isSelected
                    findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).isSelected = isSelected
                    // Both colours are set on every bind because a recycled row may still carry
                    // the colour from its previous position.
                    if (isSelected) {
                        findViewById<TextView>(R.id.rowPaymentMethodNameTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowPaymentMethodNameTextView).context, R.color.colorPrimary))
                        findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowPaymentMethodNameTextView).context, R.color.colorPrimary))
                    } else {
                        findViewById<TextView>(R.id.rowPaymentMethodNameTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowPaymentMethodNameTextView).context, R.color.colorTextDark))
                        findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowPaymentMethodNameTextView).context, R.color.colorTextDark))
                    }

                    // Contractor items never reach this branch because they get type 3.
                    when (paymentItem) {
                        is CashPayment -> {
                            findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.selectableIconRes)
                            findViewById<TextView>(R.id.rowPaymentMethodNameTextView).setText(paymentItem.titleRes)
                            findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).setHidden(true)
                            findViewById<LinearLayout>(R.id.rowPaymentMethodLinearLayout).setOnClick { clickListener(paymentItem) }
                        }

                        is PersonalAccountPayment -> {
                            findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.selectableIconRes)
                            findViewById<TextView>(R.id.rowPaymentMethodNameTextView).setText(paymentItem.titleRes)
                            // The balance is shown again here because a cash or card bind may have
                            // hidden it on a recycled row.
                            findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).show()
                            // The balance is the fraction's string form followed by the ruble
                            // sign.
                            findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).text = "${paymentItem.fraction}₽"
                            findViewById<LinearLayout>(R.id.rowPaymentMethodLinearLayout).setOnClick { clickListener(paymentItem) }
                        }

                        is CardPayment -> {
                            findViewById<ImageView>(R.id.rowPaymentMethodIconImageView).setImageResource(paymentItem.selectableIconRes)
                            // Card rows show the card name and the masked name joined by one
                            // space, instead of a title resource.
                            findViewById<TextView>(R.id.rowPaymentMethodNameTextView).text = "${paymentItem.cardName} ${paymentItem.maskedName}"
                            findViewById<TextView>(R.id.rowPaymentMethodBalanceTextView).setHidden(true)
                            findViewById<LinearLayout>(R.id.rowPaymentMethodLinearLayout).setOnClick { clickListener(paymentItem) }
                        }
                    }
                }
            }

            2 -> (holder as InDebtViewHolder).apply {
                val paymentItem = paymentMethods[position]
                with(itemView) {
                    // Only a PersonalAccountPayment gets type 2, so this cast matches
                    // getItemViewType.
                    findViewById<ImageView>(R.id.rowPaymentMethodInDebtIconImageView).setImageResource((paymentItem as PersonalAccountPayment).selectableIconRes)
                    findViewById<TextView>(R.id.rowPaymentMethodInDebtTitleTextView).setText(paymentItem.titleRes)
                    findViewById<TextView>(R.id.rowPaymentMethodInDebtDescriptionTextView).setText(paymentItem.debtDescriptionRes)
                    findViewById<TextView>(R.id.rowPaymentMethodInDebtBalanceTextView).setText(paymentItem.debtTitleRes)
                    // Reads back the title set on the line above and appends the negated fraction,
                    // so a fraction of -150 shows the title, then 150₽. Setting the title first
                    // keeps a recycled row from appending onto old text.
                    findViewById<TextView>(R.id.rowPaymentMethodInDebtBalanceTextView).text = "${findViewById<TextView>(R.id.rowPaymentMethodInDebtBalanceTextView).text} ${-paymentItem.fraction}₽"
                    // In this row only the pay-for-debt text is clickable, and it passes the same
                    // item to clickListener.
                    findViewById<TextView>(R.id.rowPaymentMethodInDebtPayForDebtTextView).setOnClick { clickListener(paymentItem) }
                }
            }

            3 -> (holder as ContractorViewHolder).apply {
                val paymentItem = paymentMethods[position]
                with(itemView) {
                    findViewById<ImageView>(R.id.rowContractorSelectImageView).isSelected = isSelected
                    findViewById<ImageView>(R.id.rowContractorIconImageView).isSelected = isSelected
                    if (isSelected) {
                        findViewById<TextView>(R.id.rowContractorNameTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowContractorNameTextView).context, R.color.colorPrimary))
                        findViewById<TextView>(R.id.rowContractorAdditionalTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowContractorAdditionalTextView).context, R.color.colorPrimary))
                    } else {
                        findViewById<TextView>(R.id.rowContractorNameTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowContractorNameTextView).context, R.color.colorTextDark))
                        findViewById<TextView>(R.id.rowContractorAdditionalTextView).setTextColor(ContextCompat.getColor(findViewById<TextView>(R.id.rowContractorAdditionalTextView).context, R.color.colorTextDark))
                    }
                    // Contractor rows use the item's name as the title and its titleRes as the
                    // second line.
                    findViewById<ImageView>(R.id.rowContractorIconImageView).setImageResource((paymentItem as ContractorPayment).selectableIconRes)
                    findViewById<TextView>(R.id.rowContractorNameTextView).text = paymentItem.name
                    findViewById<TextView>(R.id.rowContractorAdditionalTextView).setText(paymentItem.titleRes)
                    findViewById<LinearLayout>(R.id.rowContractorLinearLayout).setOnClick { clickListener(paymentItem) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 2 or 3 gets the default layout, which matches type 1.
        return when (viewType) {
            2 -> InDebtViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_in_debt_row, parent, false)
            )

            3 -> ContractorViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_contractor_row, parent, false)
            )

            else -> DefaultViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method_default_row, parent, false)
            )
        }
    }

    /**
     * The holders keep no view references; each bind looks the views up with findViewById.
     */
    class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class InDebtViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ContractorViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
