/*
 * One day's statistics: the date as a string and as year, month and day numbers, three BigDecimal
 * balance figures and a friend count.
 */
package app.ride

import java.math.BigDecimal

data class ResultDayStat(
    val date: String,
    val year: Int,
    val month: Int,
    val day: Int,
    val plusBalance: BigDecimal,
    val plusBalanceRef: BigDecimal,
    val minusBalance: BigDecimal,
    val plusFriends: Int
)
