/*
 * Holds only a numeric id, which reads as zero if the key is missing.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class IdOnlyNetworkModel {
    @SerializedName("id")
    var id: Long = 0
}
