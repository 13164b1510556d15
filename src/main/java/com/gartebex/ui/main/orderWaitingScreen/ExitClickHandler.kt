/*
 * Exit-button listener: any tap asks the waiting screen's presenter to cancel the order.
 */
package com.gartebex.ui.main.orderWaitingScreen

import android.view.View

class ExitClickHandler(private val fragment: OrderWaitingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.presenter.cancelOrder()
    }
}
