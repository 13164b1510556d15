/*
 * Error callback that hands each received Throwable to Logger.d.
 */
package com.gartebex.ui.main.hitchhiking.editTicket

import logging.Logger

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(v: Throwable) = Logger.d(v)
}
