/*
 * Service settings read by Gson: card payment and dispatcher call options, geocoding and maps
 * string lists, currency, average speed, destination rule and input delays. locationService is a
 * getter with no backing field, so Gson neither reads nor writes it, and it only returns
 * dispatcherCall.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ServiceSettingsNetworkModel {
    @SerializedName("cardPaymentAllowed")
    var cardPaymentAllowed = false

    @SerializedName("dispatcherCall")
    var dispatcherCall: AllowedNumber? = null

    @SerializedName("mainInterface")
    var mainInterface: String? = null

    @SerializedName("geocoding")
    var geocoding: List<String>? = null

    @SerializedName("currency")
    var currency: CurrencyNetworkModel? = null

    @SerializedName("maps")
    var maps: List<String>? = null

    @SerializedName("averageSpeed")
    var averageSpeed = 0

    @SerializedName("destinationRequired")
    var destinationRequired = false

    @SerializedName("geocodingDelay")
    var geocodingDelay: GeocodingDelayNetworkModel? = null

    // ServiceRepository reads the dispatcher-call setting under this name
    val locationService: AllowedNumber? get() = dispatcherCall
}
