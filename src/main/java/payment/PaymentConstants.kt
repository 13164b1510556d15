package payment

import java.math.BigDecimal

object PaymentConstants {
    // The amount an order starts with when the balance does not cover it
    val defaultAmount: BigDecimal = BigDecimal.ZERO
}
