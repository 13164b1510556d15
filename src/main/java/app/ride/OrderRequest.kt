/*
 * Plain holder for the order fields being sent. cost is BigDecimal, and note and tag may be null.
 */
package app.ride

import java.math.BigDecimal

class OrderRequest
(
    val orderId: Long,
    val userId: Long,
    val origin: String,
    val duration: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val note: String?,
    val tag: String?
)
