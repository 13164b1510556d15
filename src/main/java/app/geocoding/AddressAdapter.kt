/*
 * Shows a list of client addresses in a RecyclerView, with an optional fixed "search on map" row
 * at the top. setAddresses replaces the adapter's own copy of the list and its icon override, then
 * redraws every row. getItemCount, getItemViewType and onBindViewHolder all shift positions by one
 * when that top row is enabled. Each address row shows one or two names and an icon, and passes
 * the bound address to the selection callback when tapped. The top row calls its own callback.
 */
package app.geocoding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.map2.CountryFlags
import app.ride.ClientAddress
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.item_geocoding_address_row.view.*
import kotlinx.android.synthetic.main.item_search_on_map_row.view.*
import md.taxiclub.client.R

/**
 * Адаптер для списка адресов
 */
class AddressAdapter(
    private val showSearchOnMap: Boolean,
    private val searchOnMapClickListener: () -> Unit,
    private val selectAddressClickListener: (ClientAddress) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {

        private const val TYPE_SEARCH_ON_MAP = 0

        private const val TYPE_ADDRESS = 1
    }

    /**
     * The adapter's own list, filled by copying in setAddresses, so later changes to the caller's
     * list do not reach the rows.
     */
    private val addresses = mutableListOf<ClientAddress>()

    /**
     * When not null, every address row shows this drawable instead of the flag picked from the
     * address's point type.
     */
    private var iconResOverride: Int? = null

    fun setAddresses(addresses: List<ClientAddress>, iconResOverride: Int?) {
        this.addresses.clear()
        this.addresses.addAll(addresses)
        this.iconResOverride = iconResOverride
        // The whole list is replaced at once, so all rows are redrawn rather than reporting
        // item-level changes.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the search row inflates an address row.
            TYPE_SEARCH_ON_MAP -> SearchOnMapViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_on_map_row, parent, false))
            else -> AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_geocoding_address_row, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return if (showSearchOnMap) {
            // One extra row holds the search-on-map entry above the addresses.
            addresses.size + 1
        } else {
            addresses.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only position 0 can be the search row, and only when it is enabled.
            position == 0 && showSearchOnMap -> TYPE_SEARCH_ON_MAP
            else -> TYPE_ADDRESS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_SEARCH_ON_MAP) {
            (holder as SearchOnMapViewHolder).bind(searchOnMapClickListener)
        } else {
            // Example: with the search row shown, position 3 binds addresses[2]; without it,
            // position 3 binds addresses[3].
            val adjustedPosition = if (showSearchOnMap) position - 1 else position
            (holder as AddressViewHolder).bind(addresses[adjustedPosition], iconResOverride, selectAddressClickListener)
        }
    }

    class SearchOnMapViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(searchOnMapClickListener: () -> Unit) {
            itemView.searchOnMapRowConstraintLayout.setOnClick { searchOnMapClickListener() }
        }
    }

    class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(clientAddress: ClientAddress, iconResOverride: Int?, selectAddressClickListener: (ClientAddress) -> Unit) {

            val names = clientAddress.addressRef.names()

            with(itemView) {

                // the whole row is hidden when the address has no first name
                if (names.first.isEmpty()) {
                    setHidden(true)
                } else {
                    // Visibility is set in both branches because holders are reused, so a row
                    // hidden for an earlier address must be shown again.
                    show()
                }
                rowGeocodingAddressContainerLinearLayout.setOnClick { selectAddressClickListener(clientAddress) }
                // The second line appears only when it adds something, for example names ("Main St
                // 5", "Main St 5") show just one line.
                if (names.second.isNotEmpty() && names.first != names.second) {
                    rowGeocodingAddressSecondNameTextView.show()
                } else {
                    // With no distinct second line, the first name may wrap onto two lines.
                    rowGeocodingAddressFirstNameTextView.maxLines = 2
                    rowGeocodingAddressSecondNameTextView.setHidden(true)
                }
                rowGeocodingAddressFirstNameTextView.text = names.first
                // The second name's text is assigned even when its view is hidden.
                rowGeocodingAddressSecondNameTextView.text = names.second

                // icon
                val icon = iconResOverride ?: CountryFlags.flagRes(clientAddress.addressRef.pointInfo()?.pointType ?: 0)
                // A missing pointInfo() falls back to point type 0 for the flag lookup.
                rowGeocodingAddressImageView.setImageResource(icon)
            }
        }
    }
}
