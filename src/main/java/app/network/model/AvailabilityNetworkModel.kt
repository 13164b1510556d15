/*
 * Gson model for one availability flag, which reads as false when the key is absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class AvailabilityNetworkModel {
    @SerializedName("available")
    var available = false
}
