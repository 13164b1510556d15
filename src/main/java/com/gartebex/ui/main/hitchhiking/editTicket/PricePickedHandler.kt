/*
 * Passes the picked BigDecimal price to the presenter's setPrice, then dismisses the fragment's
 * hitchhikePricePickerDialog.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import java.math.BigDecimal

class PricePickedHandler(
    val fragment: HitchhikingEditTicketFragment
) : Function1<BigDecimal, Unit> {

    override fun invoke(price: BigDecimal) {
        fragment.presenter.setPrice(price)
        with(fragment) { hitchhikePricePickerDialog.dismiss() }
    }

}
