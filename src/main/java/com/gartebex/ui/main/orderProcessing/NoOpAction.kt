/*
 * Callback whose invoke returns at once, doing nothing.
 */
package com.gartebex.ui.main.orderProcessing

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
