/*
 * Shows saved addresses as clickable rows in a RecyclerView and reports each tapped address to a
 * callback. The adapter keeps the caller's list rather than a copy. Removing an address changes
 * that shared list in place and animates only the affected row.
 */
package myaddresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ride.MyAddress
import app.ui.events.setOnClick
import kotlinx.android.synthetic.main.item_my_address_row.view.*
import md.taxiclub.client.R

class MyAddressAdapter(
    private val myAddressList: List<MyAddress>,
    private val clickListener: (MyAddress) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This only works if the constructor list is really an ArrayList at runtime. The cast changes
     * it in place, so the caller's list shrinks too.
     */
    fun removeAddress(id: Long) {
        val address = myAddressList.find { it.roomId == id }
        val index = myAddressList.indexOf(address)
        (myAddressList as ArrayList<MyAddress>).removeAt(index)
        notifyItemRemoved(index)
    }

    override fun getItemCount(): Int = myAddressList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_my_address_row, parent, false)
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowViewHolder = holder as RowViewHolder
        rowViewHolder.bind(myAddressList[position], clickListener)
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(myAddress: MyAddress, clickListener: (MyAddress) -> Unit) {
            // The label falls back in order: the address name, then the address text or
            // coordinates, then the point_to_maps string. For example, an empty name with an empty
            // address shows the string resource.
            itemView.rowMyAddressNameTextView.text =
                if (myAddress.name.isNotEmpty()) myAddress.name
                else if (myAddress.clientAddress.address.addressOrCoordinates.isEmpty()) itemView.context.getString(R.string.point_to_maps)
                else myAddress.clientAddress.address.addressOrCoordinates

            // The listener is set again on every bind, so a recycled row always reports the
            // address it currently shows.
            itemView.rowMyAddressContainerLinearLayout.setOnClick { clickListener.invoke(myAddress) }
        }
    }

    /**
     * This is an alias that delegates directly to removeAddress.
     */
    fun remove(id: Long) = removeAddress(id)
}
