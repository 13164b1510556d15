/*
 * Gson model of an order. It holds an id, the driver profile, origin and destination text, the
 * desired time as a raw string, cost, comment, car and tags.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OrderNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("driver")
    var driver: UserProfile? = null

    @SerializedName("origin")
    var origin: String? = null

    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("desiredDateTime")
    var desiredDateTime: String? = null

    /**
     * BigDecimal keeps the decimal cost exact instead of rounding it through a binary double.
     */
    @SerializedName("cost")
    var cost: BigDecimal? = null

    @SerializedName("comment")
    var comment: String? = null

    @SerializedName("car")
    var car: DeviceInfoNetworkModel? = null

    @SerializedName("tags")
    var tags: String? = null
}
