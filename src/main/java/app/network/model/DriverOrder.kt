/*
 * Carries one order as received from JSON: driver, route, requested time, price, car and tags.
 * Gson writes the backing fields directly, so the private setters keep other code from changing
 * the values after parsing.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class DriverOrder {
    @SerializedName("id")
    var id: Long = 0
        private set

    @SerializedName("driverId")
    var driverId: Long = 0
        private set

    @SerializedName("origin")
    var origin: String? = null
        private set

    @SerializedName("destination")
    var destination: String? = null
        private set

    //требуемое время подачи
    @SerializedName("desiredDateTime")
    var desiredDateTime: String? = null
        private set

    /**
     * BigDecimal keeps the amount exact, where a Double could round it.
     */
    @SerializedName("cost")
    var cost: BigDecimal? = null
        private set

    @SerializedName("comment")
    private var comment: String? = null

    //информация об автомобиле
    @SerializedName("carInfo")
    var carInfo: DeviceInfoNetworkModel? = null
        private set



    @SerializedName("tags")
    var tags: String? = null
        private set
}
