package app.network.model

import annotations.b_2

class ServiceSettingsNetworkModel {
    @b_2("cardPaymentAllowed")
    var cardPaymentAllowed = false

    @b_2("dispatcherCall")
    var dispatcherCall: AllowedNumber? = null

    @b_2("mainInterface")
    var mainInterface: String? = null

    @b_2("geocoding")
    var geocoding: List<String>? = null

    @b_2("currency")
    var currency: CurrencyNetworkModel? = null

    @b_2("maps")
    var maps: List<String>? = null

    @b_2("averageSpeed")
    var averageSpeed = 0

    @b_2("destinationRequired")
    var destinationRequired = false

    @b_2("geocodingDelay")
    var geocodingDelay: GeocodingDelayNetworkModel? = null
}
