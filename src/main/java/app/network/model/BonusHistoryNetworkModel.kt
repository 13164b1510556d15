/*
 * One bonus history entry as Gson parses it. The no-arg constructor sets the defaults, so missing
 * amounts stay BigDecimal.ZERO and a missing date stays an empty string.
 */
package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BonusHistoryNetworkModel {
    @SerializedName("date")
    var date: String = ""

    @SerializedName("plusBalance")
    var plusBalance: BigDecimal = BigDecimal.ZERO

    @SerializedName("plusBalanceRef")
    var plusBalanceRef: BigDecimal = BigDecimal.ZERO

    @SerializedName("minusBalance")
    var minusBalance: BigDecimal = BigDecimal.ZERO

    /**
     * Count of friends added in this entry, zero when absent.
     */
    @SerializedName("plusFriends")
    var plusFriends = 0
}
