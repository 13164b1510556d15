/*
 * Shows a fixed list of saved addresses in a RecyclerView, one text row per item, and hands a
 * tapped address to the caller's lambda. onCreateViewHolder inflates the row layout and
 * onBindViewHolder fills its text and sets the tap handler; the holder keeps no view references,
 * so the TextView is looked up on every bind.
 */
package app.map.view3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ride.MyAddress
import app.ui.events.setOnClick
import md.taxiclub.client.R

class MyAddressesAdapter(
    private val myAddressList: List<MyAddress>,
    private val clickListener: (MyAddress) -> Unit
) : RecyclerView.Adapter<MyAddressesAdapter.AddressViewHolder>() {

    override fun getItemCount(): Int = myAddressList.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        with(holder) {
            val address = myAddressList[position]

            // Label choice: a name longer than 26 characters shows its first 22 plus "...", so a
            // 30-character name shows 22; a 26-character name shows whole; a non-empty name shows
            // as is; otherwise displayName is used, with the map-point string when it is empty and
            // the same cut when it is long.
            itemView.findViewById<TextView>(R.id.itemMyFavoriteAddressTextView).text =
             if(address.name.length > 26) address.name.substring(0, 22) + "..." else
                if(address.name.isNotEmpty()) address.name else
                 if(address.clientAddress.address.displayName.isEmpty()) itemView.context.getString(R.string.point_to_maps) else
                  if(address.clientAddress.address.displayName.length > 26) address.clientAddress.address.displayName.substring(0, 22) + "..." else
                   address.clientAddress.address.displayName

            // The lambda captures the address bound at this position, so a tap reports that row's
            // item.
            itemView.findViewById<TextView>(R.id.itemMyFavoriteAddressTextView).setOnClick { clickListener(address) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_my_favorite_address, parent, false)
        )
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
