/*
 * Function1 callback that passes each typed destination pattern unchanged to the presenter's
 * searchDestination and dismisses no dialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

class DestinationQueryHandler(
    val fragment: HitchhikingEditTicketFragment
) : Function1<String, Unit> {

    override fun invoke(addressDestinationPattern: String) {
        fragment.presenter.searchDestination(addressDestinationPattern)
    }

}
