/*
 * Callback that calls start on its stored presenter.
 */
package com.gartebex.ui.main.orderProcessing

internal class PresenterStartAction(private val presenter: OrderProcessingPresenter) : Function0<Unit> {
    override fun invoke() = OrderProcessingPresenter.start(presenter)
}
