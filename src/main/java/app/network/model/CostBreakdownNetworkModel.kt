/*
 * How a cost was formed: a type label, the amount, calculation text, an optional modifier, a fixed
 * part and per-item details. All of them stay null until Gson fills them.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CostBreakdownNetworkModel {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("amount")
    var amount: BigDecimal? = null

    @SerializedName("calculation")
    var calculation: String? = null

    @SerializedName("modifier")
    var modifier: ModifierNetworkModel? = null

    @SerializedName("fixed")
    var fixed: BigDecimal? = null

    @SerializedName("details")
    var details: ArrayList<CostDetailNetworkModel>? = null
}
