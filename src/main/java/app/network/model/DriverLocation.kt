package app.network.model

import annotations.NameAlias

class DriverLocation {
    @NameAlias("id")
    var id: Long = 0
        private set

    //координаты водителя
    @NameAlias("location")
    var location: GpsPositionNetworkModel? = null
        private set

}
