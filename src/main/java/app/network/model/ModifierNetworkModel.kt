/*
 * Modifier with a type label and a double value that is 0.0 when absent.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class ModifierNetworkModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value = 0.0
}
