/*
 * One order list entry as parsed by Gson. Ids default to zero, while the text fields and cost stay
 * null, so absent keys have to be handled by readers.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderSummaryNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    /**
     * Origin and destination each come as a numeric id plus a text value.
     */
    @SerializedName("originId")
    var originId: Long = 0

    @SerializedName("origin")
    var origin: String? = null

    @SerializedName("destinationId")
    var destinationId: Long = 0

    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("desiredDateTime")
    var desiredDateTime: String? = null

    @SerializedName("cost")
    var cost: BigDecimal? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("tags")
    var tags: String? = null
}
