package app.network.model

import annotations.NameAlias

class ServiceSettingsNetworkModel {
    @NameAlias("cardPaymentAllowed")
    var cardPaymentAllowed = false

    @NameAlias("dispatcherCall")
    var dispatcherCall: AllowedNumber? = null

    @NameAlias("mainInterface")
    var mainInterface: String? = null

    @NameAlias("geocoding")
    var geocoding: List<String>? = null

    @NameAlias("currency")
    var currency: CurrencyNetworkModel? = null

    @NameAlias("maps")
    var maps: List<String>? = null

    @NameAlias("averageSpeed")
    var averageSpeed = 0

    @NameAlias("destinationRequired")
    var destinationRequired = false

    @NameAlias("geocodingDelay")
    var geocodingDelay: GeocodingDelayNetworkModel? = null
}
