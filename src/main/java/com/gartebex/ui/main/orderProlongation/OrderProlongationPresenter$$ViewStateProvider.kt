/*
 * Gives Moxy a new ProlongationViewState on each call, to queue and replay commands for the
 * prolongation presenter's views.
 */
package com.gartebex.ui.main.orderProlongation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.prolongation.ProlongationViewState

class `OrderProlongationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProlongationViewState()
}
