package app.network.model

import annotations.NameAlias
import java.math.BigDecimal

class Transaction {
    //дата и время транзакции
    @NameAlias("date")
    var date: String? = null
        private set

    //сумма операции
    @NameAlias("amount")
    var amount: BigDecimal? = null
        private set

    //баланс после транзакции
    @NameAlias("balance")
    var balance: BigDecimal? = null
        private set

    //тип транзакции
    @NameAlias("typ")
    var transactionType: Int = 0
        private set

    //код операции
    @NameAlias("oft")
    var operationCode: Long = 0
        private set
}
