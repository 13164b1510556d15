package app.network.model

import annotations.b_2
import java.math.BigDecimal

class OrderDetailsNetworkModel {
    @b_2("id")
    var id: Long = 0

    @b_2("ticketId")
    var ticketId: Long = 0

    @b_2("originId")
    var originId: Long = 0

    @b_2("origin")
    var origin: String? = null

    @b_2("destinationId")
    var destinationId: Long = 0

    @b_2("destination")
    var destination: String? = null

    @b_2("desiredDateTime")
    var desiredDateTime: String? = null

    @b_2("cost")
    var cost: BigDecimal? = null

    @b_2("comment")
    var comment: String? = null

    @b_2("tags")
    var tags: String? = null
}
