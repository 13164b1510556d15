package app.network.model

import annotations.b_2
import java.math.BigDecimal

class BonusHistoryNetworkModel {
    @b_2("date")
    var date: String? = null

    @b_2("plusBalance")
    var plusBalance: BigDecimal? = null

    @b_2("plusBalanceRef")
    var plusBalanceRef: BigDecimal? = null

    @b_2("minusBalance")
    var minusBalance: BigDecimal? = null

    @b_2("plusFriends")
    var plusFriends = 0
}
