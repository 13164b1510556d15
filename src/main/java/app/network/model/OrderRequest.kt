package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class OrderRequest(
    @NameAlias("originId")
    private val originId: Long,
    @NameAlias("origin")
    private val origin: String?,
    @NameAlias("destinationId")
    private val destinationId: Long,
    @NameAlias("destination")
    private val destination: String?,
    @NameAlias("desiredDateTime")
    private val desiredDateTime: String?,
    @NameAlias("cost")
    private val cost: BigDecimal?,
    @NameAlias("comment")
    private val comment: String?,
    @NameAlias("tags")
    private val tags: String?
)
