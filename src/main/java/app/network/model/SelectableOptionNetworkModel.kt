/*
 * Mutable option entry as parsed by Gson. It adds a selected flag to the OptionItemNetworkModel
 * fields, and its numbers and flags default to zero or false.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class SelectableOptionNetworkModel {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value = 0f

    @SerializedName("selected")
    var selected = false

    @SerializedName("mandatory")
    var mandatory = false
}
