/*
 * Function object that passes a nullable throwable to ErrorLogger.d.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import logging.ErrorLogger

internal object LogErrorAction : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        ErrorLogger.d(p1)
    }
}
