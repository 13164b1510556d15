/*
 * A RecyclerView adapter over an internal list that only grows. Each setItems call appends a page
 * and notifies the inserted range. onBindViewHolder fills three text views of
 * item_bonus_history_transaction from the transaction at that position.
 */
package history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.Transaction
import app.ui.events.formatDateTimeLabel
import md.taxiclub.client.R

// The bonus transactions of BonusHistoryFragment: date, amount and the balance after each; pages are appended.
class BonusHistoryTransactionAdapter : RecyclerView.Adapter<BonusHistoryTransactionAdapter.ViewHolder>() {

    private val items = ArrayList<Transaction>()

    /**
     * Appends rather than replaces: with 20 rows and a page of 10, rows 20 to 29 are reported as
     * inserted.
     */
    fun setItems(transactions: ArrayList<Transaction>) {
        val start = items.size
        items.addAll(transactions)
        notifyItemRangeInserted(start, transactions.size)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_history_transaction, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = items[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.itemBonusHistoryTransactionDateTextView).text =
                context.formatDateTimeLabel(transaction.date).run { "$first $second" }
            // A positive amount gets a leading plus, while zero and negative amounts are shown as
            // plain strings, negatives keeping their own minus.
            findViewById<TextView>(R.id.itemBonusHistoryTransactionAmountTextView).text =
                if (transaction.amount.signum() > 0) "+${transaction.amount}" else transaction.amount.toPlainString()
            findViewById<TextView>(R.id.itemBonusHistoryTransactionBalanceTextView).text = transaction.balance.toPlainString()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
