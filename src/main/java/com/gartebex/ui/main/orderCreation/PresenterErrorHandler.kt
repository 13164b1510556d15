/*
 * A function object that logs any Throwable passed to it through Logger.log.
 */
package com.gartebex.ui.main.orderCreation

import logging.Logger

internal class PresenterErrorHandler(
    private val presenter: OrderCreationMapPresenter
) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    Logger.log(t)
  }
}
