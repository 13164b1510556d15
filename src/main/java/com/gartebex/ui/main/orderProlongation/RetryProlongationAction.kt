package com.gartebex.ui.main.orderProlongation

/**
 * Повторная загрузка информации о заказе по окончании таймера.
 */
class RetryProlongationAction(
    private val presenter: OrderProlongationPresenter
) : () -> Unit {
    override fun invoke() {
        presenter.refreshOrderInfo(presenter.orderId)
    }
}
