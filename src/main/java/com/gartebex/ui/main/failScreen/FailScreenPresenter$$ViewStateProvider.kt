/*
 * Supplies Moxy with FailScreenPresenter's view state, a new FailScreenViewState on each call.
 */
package com.gartebex.ui.main.failScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FailScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FailScreenViewState()
}
