/*
 * Wraps a single string value under the JSON key value.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ValueNetworkModel(
    @SerializedName("value") val value: String
)
