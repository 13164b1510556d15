/*
 * Receives a driver's id and position from JSON; Gson fills the fields, and other code only reads
 * them.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class DriverLocation {
    @SerializedName("id")
    var id: Long = 0
        private set

    //координаты водителя
    @SerializedName("location")
    var location: GpsPositionNetworkModel? = null
        private set

}
