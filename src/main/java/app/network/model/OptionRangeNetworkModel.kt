/*
 * Allowed range for an option: a type label, a BigDecimal min and max, and an array of discrete
 * values. All stay null until filled.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class OptionRangeNetworkModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("min")
    var min: BigDecimal? = null

    @SerializedName("max")
    var max: BigDecimal? = null

    @SerializedName("options")
    var options: Array<BigDecimal>? = null
}
