/*
 * Pairs a numeric id, zero when absent, with an optional string key.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class IdKeyNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("key")
    var key: String? = null
}
