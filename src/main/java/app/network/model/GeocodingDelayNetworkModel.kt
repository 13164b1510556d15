package app.network.model

import annotations.NameAlias

class GeocodingDelayNetworkModel {
    @NameAlias("twoChars")
    var twoChars: String? = null

    @NameAlias("threeAndMoreChars")
    var threeAndMoreChars: String? = null
}
