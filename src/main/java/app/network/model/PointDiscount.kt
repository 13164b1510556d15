package app.network.model

import annotations.NameAlias

class PointDiscount {
    @NameAlias("point")
    var point: ClientAddressNetworkModel? = null

    @NameAlias("discount")
    var discount: Discount? = null

    @NameAlias("description")
    var description: String? = null
}
