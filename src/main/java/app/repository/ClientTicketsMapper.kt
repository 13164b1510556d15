/*
 * Converts order summaries from the network into ClientTicket values one for one, in order,
 * passing fields by position.
 */
package app.repository

import app.network.model.OrderSummaryNetworkModel
import app.ride.ClientTicket

object ClientTicketsMapper :
    (List<OrderSummaryNetworkModel>) -> List<ClientTicket> {
    override fun invoke(it: List<OrderSummaryNetworkModel>): List<ClientTicket> {
        // Each !! throws NullPointerException when origin, destination, desiredDateTime or cost is
        // null, which aborts the whole list; comment and tags pass through unchecked.
        return it.map { clientTicket ->
            ClientTicket(
                clientTicket.id,
                clientTicket.originId,
                clientTicket.origin!!,
                clientTicket.destinationId,
                clientTicket.destination!!,
                clientTicket.desiredDateTime!!,
                clientTicket.cost!!,
                clientTicket.comment,
                clientTicket.tags
            )
        }
    }
}
