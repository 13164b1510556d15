/*
 * Passes the chosen price, as an exact BigDecimal, to the presenter's setPrice.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import java.math.BigDecimal

internal class PriceCallback(
    private val fragment: HitchhikingCreateTicketFragment
): (BigDecimal) -> Unit {
    override fun invoke(price: BigDecimal) {
        fragment.requirePresenter().setPrice(price)
    }
}
