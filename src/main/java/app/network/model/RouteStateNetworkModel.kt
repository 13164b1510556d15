/*
 * Lighter route status: id, integer state, a plain address list, driver and time. Unlike
 * RouteDetailsNetworkModel, needsProlongation is a Boolean?, so a missing key stays null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class RouteStateNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("state")
    var state = 0

    @SerializedName("route")
    var route: List<AddressNetworkModel>? = null

    @SerializedName("assignee")
    var assignee: NearbyDriver? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("needsProlongation")
    var needsProlongation: Boolean? = null
}
