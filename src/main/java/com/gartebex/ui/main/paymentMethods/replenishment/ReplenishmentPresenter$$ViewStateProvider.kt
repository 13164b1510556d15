/*
 * Gives Moxy the view state for ReplenishmentPresenter, a new PaymentMethodViewState on every
 * call.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.presentation.payment.PaymentMethodViewState

class `ReplenishmentPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentMethodViewState()
    }
}
