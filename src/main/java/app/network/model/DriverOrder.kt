package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class DriverOrder {
    @NameAlias("id")
    var id: Long = 0
        private set

    @NameAlias("driverId")
    var driverId: Long = 0
        private set

    @NameAlias("origin")
    var origin: String? = null
        private set

    @NameAlias("destination")
    var destination: String? = null
        private set

    //требуемое время подачи
    @NameAlias("desiredDateTime")
    var desiredDateTime: String? = null
        private set

    @NameAlias("cost")
    var cost: BigDecimal? = null
        private set

    @NameAlias("comment")
    private var comment: String? = null

    //информация об автомобиле
    @NameAlias("carInfo")
    var carInfo: DeviceInfoNetworkModel? = null
        private set



    @NameAlias("tags")
    var tags: String? = null
        private set
}
