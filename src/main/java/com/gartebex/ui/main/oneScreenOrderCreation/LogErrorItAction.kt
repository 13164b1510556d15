/*
 * Function object that passes each non-null throwable to ErrorLogger.d.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import logging.ErrorLogger

internal object LogErrorItAction : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = ErrorLogger.d(it)
}
