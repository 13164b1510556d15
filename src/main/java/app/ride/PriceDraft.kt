/*
 * Optional price, count, code and name; label alone stays mutable.
 */
package app.ride

import java.math.BigDecimal

class PriceDraft(

    val price: BigDecimal? = null,

    val count: Int? = null,

    val code: String? = null,

    val name: String? = null,

    var label: String? = null
)
