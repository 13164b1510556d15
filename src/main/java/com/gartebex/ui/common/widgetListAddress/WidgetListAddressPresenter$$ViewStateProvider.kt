/*
 * Supplies WidgetListAddressPresenter with a new WidgetListAddressViewState, which holds the
 * commands for its view.
 */
package com.gartebex.ui.common.widgetListAddress

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import address.view.WidgetListAddressViewState

class `WidgetListAddressPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WidgetListAddressViewState()
}
