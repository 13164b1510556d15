package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class ReferralNetworkModel {
    @NameAlias("balance")
    var balance: BigDecimal? = null

    @NameAlias("friends")
    var friends = 0

    @NameAlias("referralCode")
    var referralCode: String? = null

    @NameAlias("shareMessage")
    var shareMessage: String? = null

    @NameAlias("lptype")
    var lptype: String? = null
}
