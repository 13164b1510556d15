/*
 * Error handler that logs the throwable, then asks the presenter to recompute visibility.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import logging.ErrorLogger

internal class OrdersErrorAction(private val presenter: OneScreenOrderCreationPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorLogger.d(throwable)
        presenter.updateVisibility()
    }
}
