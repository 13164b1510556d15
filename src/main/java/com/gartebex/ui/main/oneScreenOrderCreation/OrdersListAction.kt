/*
 * Sets ordersMode to true only for an empty list, then refreshes the presenter's visibility.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

internal class OrdersListAction(private val presenter: OneScreenOrderCreationPresenter) : (List<*>) -> Unit {
    override fun invoke(ordersList: List<*>) {
        presenter.ordersMode = ordersList.isEmpty()
        presenter.updateVisibility()
    }
}
