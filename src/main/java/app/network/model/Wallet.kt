/*
 * Gson model of a wallet: an exact decimal balance and its capability option range.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Wallet {
    @SerializedName("balance")
    var balance: BigDecimal? = null

    @SerializedName("capabilities")
    var capabilities: OptionRangeNetworkModel? = null
}
