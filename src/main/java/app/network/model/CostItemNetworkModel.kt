/*
 * One check line that pairs a title with a BigDecimal cost; both are nullable.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class CostItemNetworkModel {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("cost")
    var cost: BigDecimal? = null
}
