/*
 * Provides the view state for the hitchhiking filter presenter, building a new
 * OrderAddressViewState on every getViewState call.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import address.OrderAddressViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `HitchhikingFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = OrderAddressViewState()

}
