/*
 * Passes each Throwable straight to ErrorLogger.log for logging.
 */
package com.gartebex.ui.main.myAddresses

import logging.ErrorLogger

internal object ThrowableLogCallback : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = ErrorLogger.log(p1)
}
