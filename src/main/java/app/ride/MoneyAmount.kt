/*
 * Wraps a BigDecimal amount, keeping decimal values exact rather than floating point.
 */
package app.ride

import java.math.BigDecimal

class MoneyAmount(val amount : BigDecimal)
