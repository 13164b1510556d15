/*
 * Gathers an order's route ends, each by id and by text, plus requested time, cost, comment and
 * tags, for Gson to write out. The properties have no public getters, so serialization reads the
 * fields directly.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderRequest(
    @SerializedName("originId")
    private val originId: Long,
    @SerializedName("origin")
    private val origin: String?,
    @SerializedName("destinationId")
    private val destinationId: Long,
    @SerializedName("destination")
    private val destination: String?,
    @SerializedName("desiredDateTime")
    private val desiredDateTime: String?,
    @SerializedName("cost")
    private val cost: BigDecimal?,
    @SerializedName("comment")
    private val comment: String?,
    @SerializedName("tags")
    private val tags: String?
)
