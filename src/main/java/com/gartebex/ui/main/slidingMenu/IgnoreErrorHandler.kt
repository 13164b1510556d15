/*
 * Error callback that discards every throwable, without logging or rethrowing it.
 */
package com.gartebex.ui.main.slidingMenu

internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
