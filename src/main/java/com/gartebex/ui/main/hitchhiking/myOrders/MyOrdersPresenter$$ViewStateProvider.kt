/*
 * Supplies Moxy with a new TicketListViewState for this presenter's view commands.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ticket.TicketListViewState

class `MyOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return TicketListViewState()
  }
}
