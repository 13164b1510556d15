/*
 * Carries one BigDecimal amount for Gson, and stays null when the key is missing.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class AmountNetworkModel {
    @SerializedName("amount")
    var amount: BigDecimal? = null
}
