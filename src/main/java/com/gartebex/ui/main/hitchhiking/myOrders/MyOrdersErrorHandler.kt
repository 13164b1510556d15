/*
 * Error callback that passes any thrown exception to ErrorLogger.log and returns Unit.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import logging.ErrorLogger

internal class MyOrdersErrorHandler(private val presenter: MyOrdersPresenter) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) = ErrorLogger.log(e)
}
