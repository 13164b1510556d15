/*
 * Gson model of an address: a numeric id, a name and an optional code.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class HitchhikeAddress {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("code")
    var code: String? = null
}
