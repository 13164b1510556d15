/*
 * Gson-mapped address extras: entrance, flat and comment, each of which may be null.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class AddressDetailsNetworkModel(
        @SerializedName("entrance") val entrance: String?,
        @SerializedName("flat") val flat: String?,
        @SerializedName("comment") val comment: String?) {

    /**
     * Builds an instance with all three fields null.
     */
    constructor() : this(null, null, null) {
    }
}
