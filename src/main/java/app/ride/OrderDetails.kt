/*
 * Read-only holder of one order's fields. It has no equals override, so two instances are equal
 * only when they are the same object.
 */
package app.ride

import java.math.BigDecimal

class OrderDetails(

    val orderId: Long,

    val userId: Long,

    val version: Long,

    val origin: String,

    val deadline: Long,

    val destination: String,

    // желаемое время в текстовом формате
    val desiredDateTime: String,

    val cost: BigDecimal,

    val tag: String?,

    val note: String?
)
{
}
