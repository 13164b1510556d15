/*
 * Summary of a finished order as Gson reads it: completion date, route, itemized check, money
 * totals and payment method. Each field starts at null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CompletionNetworkModel {
    @SerializedName("completionDate")
    var completionDate: String? = null

    @SerializedName("route")
    var route: ArrayList<ClientAddressNetworkModel>? = null

    @SerializedName("comment")
    var comment: String? = null

    /**
     * Itemized check lines, each a title with a cost.
     */
    @SerializedName("check")
    var check: ArrayList<CostItemNetworkModel>? = null

    @SerializedName("total")
    var total: BigDecimal? = null

    @SerializedName("usedBonuses")
    var usedBonuses: BigDecimal? = null

    @SerializedName("toPay")
    var toPay: BigDecimal? = null

    @SerializedName("paymentMethod")
    var paymentMethod: PaymentMethod? = null
}
