/*
 * Error callback that passes each throwable to handleError on its presenter.
 */
package com.gartebex.ui.main.orderProcessing

internal class PresenterErrorHandler(private val presenter: OrderProcessingPresenter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) = OrderProcessingPresenter.handleError(presenter, it)
}
