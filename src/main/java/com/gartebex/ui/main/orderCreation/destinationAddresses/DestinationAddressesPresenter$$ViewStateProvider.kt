/*
 * Gives Moxy a new DestinationAddressesViewState whenever a view state is requested for
 * DestinationAddressesPresenter.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import j7.DestinationAddressesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DestinationAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        return DestinationAddressesViewState()
    }
}
