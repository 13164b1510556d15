/*
 * Retry callback that refreshes order info through the presenter, passing only the captured car
 * info's order id.
 */
package com.gartebex.ui.main.orderWaitingScreen

import app.ride.WaitingCarInfo

class RetryOrderInfoAction(
    private val presenter: OrderWaitingPresenter,
    private val carInfo: WaitingCarInfo
) : () -> Unit {
    override fun invoke() {
        presenter.refreshOrderInfo(carInfo.orderId)
    }
}
