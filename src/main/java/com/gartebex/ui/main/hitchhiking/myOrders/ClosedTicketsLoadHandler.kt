/*
 * Passes each loaded page of closed orders to the presenter's mapping step.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import app.ride.OrderDetails

internal class ClosedTicketsLoadHandler(val presenter: MyOrdersPresenter) : Function1<List<OrderDetails>, Unit> {
  override fun invoke(it: List<OrderDetails>) {
    MyOrdersPresenter.mapClosedTickets(presenter, it)
  }
}
