package com.gartebex.ui.main.oneScreenOrderCreation

internal class OrdersListAction(private val presenter: OneScreenOrderCreationPresenter) : (List<*>) -> Unit {
    override fun invoke(ordersList: List<*>) {
        presenter.setOrdersListEmpty(ordersList.isEmpty())
        presenter.onOrdersRequestFinished()
    }
}
