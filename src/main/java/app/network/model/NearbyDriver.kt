/*
 * Gson model of a nearby driver: car info, GPS position and call settings with allowed callers and
 * numbers.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class NearbyDriver {
    @SerializedName("car")
    var car: CarInfoNetworkModel? = null

    @SerializedName("location")
    var location: GpsPositionNetworkModel? = null

    @SerializedName("call")
    var call: CallSettings? = null
}
