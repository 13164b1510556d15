/*
 * Callback that passes each received ConnectionRef to onConnectionReceived on its stored
 * presenter.
 */
package com.gartebex.ui.main.orderProcessing

import app.ride.ConnectionRef

internal class PresenterResultHandler(private val presenter: OrderProcessingPresenter) : Function1<ConnectionRef, Unit> {
    override fun invoke(it: ConnectionRef) {
        OrderProcessingPresenter.onConnectionReceived(presenter, it)
    }
}
