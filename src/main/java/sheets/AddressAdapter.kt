/*
 * Binds each NamedOption in the items list to a TextView row showing its name; the list is public
 * and mutable so AddressListFragment can clear and extend it, and its refresh notifies the
 * adapter.
 */
package sheets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.NamedOption
import md.taxiclub.client.R

// The hitchhike addresses of an AddressListFragment, one name a row; a tap hands the address to onClick.
class AddressAdapter(
    val items: ArrayList<NamedOption>,
    private val onClick: (NamedOption) -> Unit
) : RecyclerView.Adapter<AddressAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The cast needs the layout's root to be a TextView; any other root throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_hitchhike_address, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val address = items[position]
        holder.textView.text = address.name
        // A fresh listener on each bind keeps a recycled row tied to its current address.
        holder.textView.setOnClickListener { onClick(address) }
    }
}
