/*
 * Passes throwables to Timber: d at debug level, log at error level.
 */
package logging

import timber.log.Timber

object Logger {

    fun d(t: Throwable) = Timber.d(t)

    fun log(t: Throwable) = Timber.e(t)
}
