package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class BonusHistoryNetworkModel {
    @NameAlias("date")
    var date: String? = null

    @NameAlias("plusBalance")
    var plusBalance: BigDecimal? = null

    @NameAlias("plusBalanceRef")
    var plusBalanceRef: BigDecimal? = null

    @NameAlias("minusBalance")
    var minusBalance: BigDecimal? = null

    @NameAlias("plusFriends")
    var plusFriends = 0
}
