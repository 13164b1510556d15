/*
 * Logs each Throwable it receives through Timber, for use as an Rx error callback.
 */
package com.gartebex.ui.main.rating

object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
