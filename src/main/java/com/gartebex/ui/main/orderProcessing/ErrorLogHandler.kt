/*
 * Error callback that hands each throwable to ErrorLogger.d.
 */
package com.gartebex.ui.main.orderProcessing

import logging.ErrorLogger

internal object ErrorLogHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) = ErrorLogger.d(it)
}
