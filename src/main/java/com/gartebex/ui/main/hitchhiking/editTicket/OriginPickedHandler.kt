/*
 * Sets the picked NamedOption as the presenter's origin, then dismisses the AddressListFragment
 * passed in at construction rather than a dialog looked up on the fragment.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import sheets.AddressListFragment
import app.ride.NamedOption

class OriginPickedHandler(
    val fragment: HitchhikingEditTicketFragment,
    val dialog: AddressListFragment
) : Function1<NamedOption, Unit> {

    override fun invoke(hitchhikeAddress: NamedOption) {
        fragment.presenter.setOrigin(hitchhikeAddress)
        dialog.dismiss()
    }

}
