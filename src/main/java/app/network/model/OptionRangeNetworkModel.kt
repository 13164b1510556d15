package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class OptionRangeNetworkModel {
    @NameAlias("type")
    var type: String? = null

    @NameAlias("min")
    var min: BigDecimal? = null

    @NameAlias("max")
    var max: BigDecimal? = null

    @NameAlias("options")
    var options: Array<BigDecimal>? = null
}
