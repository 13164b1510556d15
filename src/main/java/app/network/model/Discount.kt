/*
 * Gson model of a discount amount with its color string.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class Discount {
    @SerializedName("amount")
    var amount: Double = 0.0

    @SerializedName("color")
    var color: String? = null
}
