/*
 * Gives Moxy a new OrderWaitingViewState on each call, for the waiting presenter's views.
 */
package com.gartebex.ui.main.orderWaitingScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import waiting.OrderWaitingViewState

class `OrderWaitingPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderWaitingViewState()
}
