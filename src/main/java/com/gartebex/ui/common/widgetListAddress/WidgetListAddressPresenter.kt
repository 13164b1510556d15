/*
 * Holds the address list set by the fragment. On the first view attach it sends that list to the
 * view, with a flag choosing formatted lines over display names. The list must be set before that
 * attach; if it is null, nothing is shown.
 */
package com.gartebex.ui.common.widgetListAddress

import addresslist.WidgetListAddressView
import com.gartebex.ui.common.base.BasePresenter
import app.ride.ClientAddress
import moxy.InjectViewState

@InjectViewState
class WidgetListAddressPresenter : BasePresenter<WidgetListAddressView>() {

    private var addresses: ArrayList<ClientAddress>? = null

    fun setAddresses(addresses: ArrayList<ClientAddress>) {
        this.addresses = addresses
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        addresses?.also { addressList ->
            val addressRefs = addressList.map { it.addressRef }
            // Formatted lines are used when the addresses' localities differ
            val localitiesDiffer = addressRefs.size > 1 && addressRefs.first().let { first ->
                addressRefs.any { it.finestComponent?.name != first.finestComponent?.name }
            }
            // A single address, or addresses whose finest component names all match, gives false;
            // two null names count as equal.
            viewState.showAddresses(addressList, localitiesDiffer)
        }
    }
}
