/*
 * Passes throwables and messages to Timber: d logs at debug level, every other method at error
 * level.
 */
package logging

import timber.log.Timber

object ErrorLogger {

    fun d(t: Throwable?) = Timber.d(t)

    fun e(t: Throwable) = Timber.e(t)

    fun log(t: Throwable) = Timber.e(t)

    fun logError(t: Throwable) = Timber.e(t)

    fun report(t: Throwable) = Timber.e(t)

    fun error(message: String) = Timber.e(message)
}
