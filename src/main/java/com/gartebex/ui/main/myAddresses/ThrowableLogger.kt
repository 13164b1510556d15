/*
 * Forwards every Throwable given to it to ErrorLogger.log.
 */
package com.gartebex.ui.main.myAddresses

import logging.ErrorLogger

internal object ThrowableLogger : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) = ErrorLogger.log(throwable)
}
