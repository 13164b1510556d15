/*
 * Sends each typed origin query to the presenter's origin search, without filtering.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class OriginPatternCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (String) -> Unit {
    override fun invoke(query: String) {
        fragment.requirePresenter().searchOrigin(query)
    }
}
