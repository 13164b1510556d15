/*
 * Meets Moxy's ViewStateProvider contract by returning a newly built AddressDetailsEditViewState
 * each time a view state is requested.
 */
package com.gartebex.ui.main.addressDetails

import addressview.AddressDetailsEditViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddressDetailsEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddressDetailsEditViewState()
}
