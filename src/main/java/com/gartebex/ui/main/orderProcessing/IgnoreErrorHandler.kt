/*
 * Error callback that drops every throwable without logging or rethrowing.
 */
package com.gartebex.ui.main.orderProcessing

internal object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {}
}
