/*
 * Supplies the Moxy view state that PaymentSelectionPresenter uses, always returning a new
 * PaymentMethodsViewState.
 */
package com.gartebex.ui.main.paymentMethods.selection

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import payment.PaymentMethodsViewState

class `PaymentSelectionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentMethodsViewState()
    }
}
