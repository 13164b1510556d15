/*
 * Gives Moxy the view state for HistoryDetailsPresenter, building a new CheckoutMapViewState on
 * each request.
 */
package com.gartebex.ui.main.history.historyDetails

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.checkout.map.CheckoutMapViewState

class `HistoryDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CheckoutMapViewState()
    }

}
