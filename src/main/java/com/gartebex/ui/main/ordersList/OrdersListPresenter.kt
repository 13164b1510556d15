/*
 * Loads orders from OrderApi whenever a view attaches or the user refreshes, then routes on the
 * result. A non-empty list is shown with a click action that opens that order's processing screen.
 * An empty list replaces the root screen with order creation: the single-screen form if the
 * profile is complete, the departure map otherwise. Errors are logged and end the refresh.
 */
package com.gartebex.ui.main.ordersList

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DepartureMapScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderProcessingScreen
import app.data.remote.OrderApi
import logging.ErrorLogger
import app.geo.mapping.toCollection
import app.ride.ShortOrderInfo
import moxy.InjectViewState
import app.presentation.orders.ShortOrdersView
import app.repository.AppSettingsRepository
import ru.terrakok.cicerone.Router
import java.util.concurrent.TimeUnit

@InjectViewState
class OrdersListPresenter(
    private val orderProcessingUseCase: OrderApi,
    private val orderCreationPolicy: AppSettingsRepository,
    private val router: Router
) : BasePresenter<ShortOrdersView>() {

    /**
     * Guards loadOrders against overlapping requests. It is cleared on an error and after a
     * non-empty list has been shown.
     */
    private var isLoading: Boolean = false
    private var orderListState: List<ShortOrderInfo> = emptyList()

    private fun loadOrders() {
        if (!isLoading) {
            isLoading = true
            // The order request is turned into an observable and debounced by 150 ms before either
            // callback runs.
            subscribeTo(
                orderProcessingUseCase.getOrders().toObservable()
                    .debounce(150, TimeUnit.MILLISECONDS),
                {
                    val shortOrders = it.map { it.toCollection() }
                    presentOrders(shortOrders as ArrayList<ShortOrderInfo>)
                }, {
                    ErrorLogger.d(it)
                    resetLoading()
                    viewState.showEmptyState()
                })
        }
    }

    private fun presentOrders(orders: ArrayList<ShortOrderInfo>) {
        handleOrders(orders)
    }

    private fun resetLoading() {
        isLoading = false
    }

    private fun openOrderDetails(orderInfo: ShortOrderInfo) {
        router.navigateTo(OrderProcessingScreen(orderInfo.id))
    }

    private fun handleOrders(orders: List<ShortOrderInfo>) {
        // Runs first so the refresh spinner stops whatever branch follows.
        viewState.showEmptyState()

        if (orders.isEmpty()) {
            // newRootScreen clears Cicerone's back stack, so an empty list leaves this screen for
            // good.
            if (orderCreationPolicy.isProfileComplete()) {
                router.newRootScreen(OneScreenOrderCreation())
            } else {
                router.newRootScreen(DepartureMapScreen())
            }
        } else {
            // The lambda is bound per item: tapping an order opens OrderProcessingScreen with its
            // id.
            viewState.showOrders(orders) {
                openOrderDetails(it)
            }
            isLoading = false
        }
    }

    override fun attachView(view: ShortOrdersView?) {
        super.attachView(view)
        // Every attach starts a load, not only the first one.
        loadOrders()
    }

    fun navigateToOrderCreation() {
        // Uses the same profile check as the empty-list case, but navigateTo pushes onto the
        // stack, so Back returns to the list.
        if (orderCreationPolicy.isProfileComplete()) {
            router.navigateTo(OneScreenOrderCreation())
        } else {
            router.navigateTo(DepartureMapScreen())
        }
    }

    fun refreshOrders() {
        loadOrders()
    }
}
