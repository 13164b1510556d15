/*
 * A single id under the key id, kept in a private field that Gson reaches by reflection.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class LongIdNetworkModel {
    @SerializedName("id")
    private var id: Long = 0
}
