package app.network.model

import annotations.b_2
import java.math.BigDecimal

class OptionRangeNetworkModel {
    @b_2("type")
    var type: String? = null

    @b_2("min")
    var min: BigDecimal? = null

    @b_2("max")
    var max: BigDecimal? = null

    @b_2("options")
    var options: Array<BigDecimal>? = null
}
