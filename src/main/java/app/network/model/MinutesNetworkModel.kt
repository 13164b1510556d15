/*
 * Wraps an integer minute count under the JSON key minutes.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class MinutesNetworkModel(
    @SerializedName("minutes") val minutes: Int
)
