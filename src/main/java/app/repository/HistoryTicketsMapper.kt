/*
 * Converts order detail responses into OrderDetails values one for one, in order, passing fields
 * by position.
 */
package app.repository

import app.network.model.OrderDetailsNetworkModel
import app.ride.OrderDetails

object HistoryTicketsMapper :
    (List<OrderDetailsNetworkModel>) -> List<OrderDetails> {

    override fun invoke(it: List<OrderDetailsNetworkModel>): List<OrderDetails> {
        // A null origin, destination, desiredDateTime or cost throws NullPointerException for the
        // whole list; tags come before comment here.
        return it.map {
            OrderDetails(
                it.id,
                it.ticketId,
                it.originId,
                it.origin!!,
                it.destinationId,
                it.destination!!,
                it.desiredDateTime!!,
                it.cost!!,
                it.tags,
                it.comment
            )
        }
    }
}
