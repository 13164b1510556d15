/*
 * Plain record of a transaction: date text, amount, balance, an Int type and oft.
 */
package app.ride

import java.math.BigDecimal

data class Transaction(
    val date: String,
    val amount: BigDecimal,
    val balance: BigDecimal,
    val type: Int,
    val oft: Long
)
