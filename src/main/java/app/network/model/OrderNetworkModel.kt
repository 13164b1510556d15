package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class OrderNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("driver")
    var driver: UserProfile? = null

    @NameAlias("origin")
    var origin: String? = null

    @NameAlias("destination")
    var destination: String? = null

    @NameAlias("desiredDateTime")
    var desiredDateTime: String? = null

    @NameAlias("cost")
    var cost: BigDecimal? = null

    @NameAlias("comment")
    var comment: String? = null

    @NameAlias("car")
    var car: DeviceInfoNetworkModel? = null

    @NameAlias("tags")
    var tags: String? = null
}
