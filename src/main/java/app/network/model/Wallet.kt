package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class Wallet {
    @NameAlias("balance")
    var balance: BigDecimal? = null

    @NameAlias("capabilities")
    var capabilities: OptionRangeNetworkModel? = null
}
