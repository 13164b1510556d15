/*
 * Stateless singleton that logs any throwable at error level through Timber.
 */
package com.gartebex.ui.main.hitchhiking.createTicket

import timber.log.Timber

internal object ErrorLogger: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
