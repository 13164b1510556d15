package app.network.model

import com.google.gson.annotations.SerializedName

/** Availability of the service at the client's location: status ("no" = cash only) and an explanation text. */
class LocationServiceNetworkModel {
    @SerializedName("status")
    var status: String = ""
    @SerializedName("text")
    var text: String? = null
}
