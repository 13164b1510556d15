/*
 * On each timer tick, stores the tick value in the presenter's order timer, then requests a route
 * between the fixed points for the stored state.
 */
package com.gartebex.ui.main.orderProcessing

import app.order.OrderState
import app.ride.GeoPoint

internal class TimerTickHandler(
    private val presenter: OrderProcessingPresenter, private val fromPoint: GeoPoint,
    private val toPoint: GeoPoint, private val state: OrderState
) : Function1<Long, Unit> {
    override fun invoke(curTimer: Long) {
        OrderProcessingPresenter.getOrderTimer(presenter).update(curTimer)
        OrderProcessingPresenter.requestRoute(presenter, fromPoint, toPoint, state)
    }
}
