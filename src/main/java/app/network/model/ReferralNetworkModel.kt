package app.network.model

import annotations.b_2
import java.math.BigDecimal

class ReferralNetworkModel {
    @b_2("balance")
    var balance: BigDecimal? = null

    @b_2("friends")
    var friends = 0

    @b_2("referralCode")
    var referralCode: String? = null

    @b_2("shareMessage")
    var shareMessage: String? = null

    @b_2("lptype")
    var lptype: String? = null
}
