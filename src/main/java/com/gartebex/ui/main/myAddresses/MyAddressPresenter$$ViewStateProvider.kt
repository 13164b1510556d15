/*
 * Supplies Moxy with MyAddressPresenter's view state: each getViewState call returns a new
 * MyAddressesViewState.
 */
package com.gartebex.ui.main.myAddresses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import myaddresses.MyAddressesViewState

class `MyAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MyAddressesViewState()
}
