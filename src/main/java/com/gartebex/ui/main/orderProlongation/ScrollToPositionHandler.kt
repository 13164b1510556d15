/*
 * Callback that takes an adapter position and hands a newly built scroller to the list's layout
 * manager.
 */
package com.gartebex.ui.main.orderProlongation

import androidx.recyclerview.widget.RecyclerView

/**
 * Обработчик плавной прокрутки RecyclerView к указанной позиции.
 * Использует PerPixelSpeedScroller.
 */
class ScrollToPositionHandler(
    private val recyclerView: RecyclerView,
    private val fragment: OrderProlongationFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Does nothing while no layout manager is attached.
        recyclerView.layoutManager?.let {
            val scroller = PerPixelSpeedScroller(recyclerView.context).apply {
                // Set before starting, because the scroll is driven toward this position.
                this.targetPosition = position
            }
            it.startSmoothScroll(scroller)
        }
    }
}
