/*
 * Gson model that pairs an address point with its discount and a description text.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PointDiscount {
    @SerializedName("point")
    var point: ClientAddressNetworkModel? = null

    @SerializedName("discount")
    var discount: Discount? = null

    @SerializedName("description")
    var description: String? = null
}
