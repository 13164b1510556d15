/*
 * Function1 callback that passes each typed origin pattern unchanged to the presenter's
 * searchOrigin and leaves any dialog open.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

class OriginQueryHandler(
    val fragment: HitchhikingEditTicketFragment
) : Function1<String, Unit> {

    override fun invoke(addressOriginPattern: String) {
        fragment.presenter.searchOrigin(addressOriginPattern)
    }

}
