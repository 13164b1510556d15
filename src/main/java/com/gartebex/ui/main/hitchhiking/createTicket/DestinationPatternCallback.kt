/*
 * Sends each typed destination query to the presenter's destination search, without filtering.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

internal class DestinationPatternCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (String) -> Unit {
    override fun invoke(query: String) {
        fragment.requirePresenter().searchDestination(query)
    }
}
