/*
 * Singleton callback that does nothing, usable wherever a no-argument `() -> Unit` is expected.
 */
package com.gartebex.ui.main.confirmRegistration

@Suppress("UNUSED_PARAMETER")
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
