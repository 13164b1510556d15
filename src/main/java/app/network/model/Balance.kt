/*
 * Gson model of a balance held as text with an integer currency.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class Balance {
    @SerializedName("balance")
    var balance: String? = null
    @SerializedName("currency")
    var currency: Int = 0
}
