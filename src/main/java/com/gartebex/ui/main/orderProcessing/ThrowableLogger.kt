/*
 * Error callback that logs each throwable through ErrorLogger.d.
 */
package com.gartebex.ui.main.orderProcessing

import logging.ErrorLogger

internal object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = ErrorLogger.d(throwable)

}
