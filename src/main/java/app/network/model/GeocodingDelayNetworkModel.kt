package app.network.model

import annotations.b_2

class GeocodingDelayNetworkModel {
    @b_2("twoChars")
    var twoChars: String? = null

    @b_2("threeAndMoreChars")
    var threeAndMoreChars: String? = null
}
