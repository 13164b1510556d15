/*
 * Carries a balance with its type, optional bounds and optional past values.
 */
package app.ride

import java.math.BigDecimal
import app.model.BalanceType

class AccountBalance(val balance: BigDecimal, val type : BalanceType, val lowerBound: BigDecimal?, val upperBound: BigDecimal?, val history: Array<BigDecimal>?)
