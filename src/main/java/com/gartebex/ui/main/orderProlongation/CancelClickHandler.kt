/*
 * Click listener that ignores the tapped view and asks the fragment's presenter to cancel the
 * order.
 */
package com.gartebex.ui.main.orderProlongation

import android.view.View

/**
 * Обработчик кнопки отмены заказа.
 */
class CancelClickHandler(
    private val fragment: OrderProlongationFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.presenter.cancelOrder()
    }
}
