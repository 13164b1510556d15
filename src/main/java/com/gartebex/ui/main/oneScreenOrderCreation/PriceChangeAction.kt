/*
 * Branches on the payment's fraction. A negative fraction shows search, and zero or above proceeds
 * as onNextClick would.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import app.geo.mapping.PaymentPreference.PersonalAccountPayment

internal class PriceChangeAction(private val presenter: OneScreenOrderCreationPresenter) : (PersonalAccountPayment) -> Unit {
    override fun invoke(it: PersonalAccountPayment) {
        if (it.fraction < 0f) {
            presenter.viewState.showSearch()
        } else {
            presenter.onNextClick()
        }
    }
}
