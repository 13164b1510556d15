package app.network.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class Transaction {
    //дата и время транзакции
    @SerializedName("date")
    var date: String? = null
        private set

    //сумма операции
    @SerializedName("amount")
    var amount: BigDecimal? = null
        private set

    //баланс после транзакции
    @SerializedName("balance")
    var balance: BigDecimal? = null
        private set

    //тип транзакции
    @SerializedName("typ")
    var transactionType: Int = 0
        private set

    //код операции
    @SerializedName("oft")
    var operationCode: Long = 0
        private set
}
typealias TransactionNetworkModel = Transaction
