/*
 * Failure path of a route request: logs the error, publishes the map customization with no route
 * set, then applies the pending order state so processing goes on.
 */
package com.gartebex.ui.main.orderProcessing

import logging.ErrorLogger
import mapdata.MapCustomization
import app.order.OrderState
import app.ride.RideOrder

internal class RouteErrorHandler(
    private val state: OrderState, private val order: MapCustomization,
    private val orderState: RideOrder, private val presenter: OrderProcessingPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ErrorLogger.d(throwable)
        // continuing without the route
        OrderProcessingPresenter.getMapCustomizationChannel(presenter).publish(order)
        // Same order as the success path: the map is published first, then the state is applied.
        OrderProcessingPresenter.applyOrderState(
            presenter,
            state,
            orderState
        )
    }
}
