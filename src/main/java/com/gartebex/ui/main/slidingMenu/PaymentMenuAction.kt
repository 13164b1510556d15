/*
 * Menu click action that forwards to the fragment presenter's openPaymentSelection.
 */
package com.gartebex.ui.main.slidingMenu

internal class PaymentMenuAction(private val fragment: SlidingMenuFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.openPaymentSelection()
}
