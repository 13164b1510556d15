/*
 * Passes every throwable it is invoked with to ErrorLogger.log.
 */
package com.gartebex.ui.main.splash

import logging.ErrorLogger

/**
 * Logs the received error.
 */
internal object SplashErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) =
        ErrorLogger.log(p1)
}
