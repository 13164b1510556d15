/*
 * Gives WidgetOrderCheckPresenter a new DetailsOrderViewState each time Moxy asks for its view
 * state.
 */
package com.gartebex.ui.common.widgetOrderCheck

import details.DetailsOrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WidgetOrderCheckPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DetailsOrderViewState()
    }

}
