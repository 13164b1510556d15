package app.network.model

import annotations.NameAlias

class NearbyDriver {
    @NameAlias("car")
    var car: CarInfoNetworkModel? = null

    @NameAlias("location")
    var location: GpsPositionNetworkModel? = null

    @NameAlias("call")
    var call: CallSettings? = null
}
