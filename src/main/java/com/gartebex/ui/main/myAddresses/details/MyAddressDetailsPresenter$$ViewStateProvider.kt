/*
 * Supplies the presenter with a new MyAddressDetailsViewState, through which its view commands
 * reach the fragment.
 */
package com.gartebex.ui.main.myAddresses.details

import addressdetails.MyAddressDetailsViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MyAddressDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        MyAddressDetailsViewState()
}
