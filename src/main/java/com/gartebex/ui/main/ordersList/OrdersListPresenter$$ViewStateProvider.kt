/*
 * Gives Moxy the view state for OrdersListPresenter, a new ShortOrdersViewState on each
 * getViewState call.
 */
package com.gartebex.ui.main.ordersList

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import orders.ShortOrdersViewState

open class `OrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ShortOrdersViewState()
    }
}
