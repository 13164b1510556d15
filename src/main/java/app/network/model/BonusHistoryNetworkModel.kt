package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class BonusHistoryNetworkModel {
    @SerializedName("date")
    var date: String? = null

    @SerializedName("plusBalance")
    var plusBalance: BigDecimal? = null

    @SerializedName("plusBalanceRef")
    var plusBalanceRef: BigDecimal? = null

    @SerializedName("minusBalance")
    var minusBalance: BigDecimal? = null

    @SerializedName("plusFriends")
    var plusFriends = 0
}
