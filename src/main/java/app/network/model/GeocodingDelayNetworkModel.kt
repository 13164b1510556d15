/*
 * Geocoding delay settings, held as strings: one for two-character input and one for longer input.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class GeocodingDelayNetworkModel {
    @SerializedName("twoChars")
    var twoChars: String? = null

    @SerializedName("threeAndMoreChars")
    var threeAndMoreChars: String? = null
}
