/*
 * Error callback that accepts any Throwable and ignores it, returning Unit.
 */
package com.gartebex.ui.main.settings

internal object NoOpErrorHandler : (Throwable) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") it: Throwable) = Unit
}
