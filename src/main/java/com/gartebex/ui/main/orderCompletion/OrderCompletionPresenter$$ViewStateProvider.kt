/*
 * Gives Moxy a new OrderCompletionViewState on every getViewState call, for use as
 * OrderCompletionPresenter's view state.
 */
package com.gartebex.ui.main.orderCompletion

import completion.OrderCompletionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrderCompletionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderCompletionViewState()
    }
}
