package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class OrderSummaryNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("originId")
    var originId: Long = 0

    @NameAlias("origin")
    var origin: String? = null

    @NameAlias("destinationId")
    var destinationId: Long = 0

    @NameAlias("destination")
    var destination: String? = null

    @NameAlias("desiredDateTime")
    var desiredDateTime: String? = null

    @NameAlias("cost")
    var cost: BigDecimal? = null

    @NameAlias("comment")
    var comment: String? = null

    @NameAlias("tags")
    var tags: String? = null
}
