/*
 * Forwards any Throwable it receives to ErrorLogger.log unchanged.
 */
package com.gartebex.ui.main.myAddresses

import logging.ErrorLogger

internal object ErrorLogCallback : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = ErrorLogger.log(t)
}
