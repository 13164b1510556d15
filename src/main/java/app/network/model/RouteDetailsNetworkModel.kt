/*
 * Full state of one route as Gson parses it: stops, driver, options, timing, cost breakdown,
 * bonuses and payment. Primitive fields fall back to 0 or false when a key is missing. The
 * nullable fields stay null, so an absent value can be told apart.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class RouteDetailsNetworkModel {

    @SerializedName("state")
    var state = 0

    @SerializedName("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @SerializedName("assignee")
    var assignee: NearbyDriver? = null

    @SerializedName("options")
    var options: ArrayList<SelectableOptionNetworkModel>? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("needsProlongation")
    var needsProlongation = false

    @SerializedName("comment")
    var comment: String? = null

    /**
     * Distance is a Double? here, so a missing value is null, unlike the 0.0 default in
     * DistancePathNetworkModel.
     */
    @SerializedName("distance")
    var distance: Double? = null

    @SerializedName("cost")
    var cost: CostBreakdownNetworkModel? = null

    @SerializedName("executionTime")
    var executionTime: String? = null

    @SerializedName("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @SerializedName("paymentMethod")
    var paymentMethod: PaymentMethod? = null

    @SerializedName("costChangeAllowed")
    var costChangeAllowed = false

    @SerializedName("costChangeStep")
    var costChangeStep: BigDecimal? = null

    @SerializedName("isComing")
    var isComing = false

    /**
     * Null when no arrival estimate is sent, a case a 0 default could not show.
     */
    @SerializedName("driverArriveMinutes")
    var driverArriveMinutes: Int? = null
}
