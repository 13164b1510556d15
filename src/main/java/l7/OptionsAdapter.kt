/*
 * Binds each OrderOption to a checkbox row and reports a user's toggle through onChecked with the
 * option id and its new state. The list is held as given and is not changed here.
 */
package l7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.OrderOption
import md.taxiclub.client.R

// The service's order options as check rows: name, price with the currency sign; a change is reported by option id.
class OptionsAdapter(
    private val options: List<OrderOption>,
    private val sign: String,
    private val onChecked: (Long, Boolean) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.itemOrderOptionCheckBox)
        // Detaching the old listener first keeps the isChecked assignment below from reporting a
        // change for whichever option this recycled row held before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = option.name
        checkBox.isChecked = option.selected
        checkBox.isEnabled = option.isEnabled
        checkBox.setOnCheckedChangeListener { _, isChecked -> onChecked(option.id, isChecked) }
        holder.itemView.findViewById<TextView>(R.id.itemOrderOptionPriceTextView).text =
            if (option.price > 0f) "+${option.price} $sign" else ""
    }
}
