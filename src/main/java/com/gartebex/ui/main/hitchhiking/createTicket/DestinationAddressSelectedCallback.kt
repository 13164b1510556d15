/*
 * Handles a picked destination option by storing it through the fragment's presenter, then closing
 * the address list sheet that offered it.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import sheets.AddressListFragment
import app.ride.NamedOption

internal class DestinationAddressSelectedCallback(
    private val fragment: HitchhikingCreateTicketFragment,
    private val addressListFragment: AddressListFragment
): (NamedOption) -> Unit {
    override fun invoke(offer: NamedOption) {
        fragment.requirePresenter().setDestinationAddress(offer)
        // The sheet closes only after the presenter has the choice.
        addressListFragment.dismiss()
    }
}
