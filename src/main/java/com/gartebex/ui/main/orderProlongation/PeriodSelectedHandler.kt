/*
 * Callback that passes the chosen period, unchanged, to the fragment's presenter to prolong the
 * order.
 */
package com.gartebex.ui.main.orderProlongation

/**
 * Обработчик выбора периода продления.
 */
class PeriodSelectedHandler(
    private val fragment: OrderProlongationFragment
) : (Int) -> Unit {
    override fun invoke(period: Int) {
        fragment.presenter.prolongOrder(period)
    }
}
