/*
 * Makes the recycler report its selected and visible tariffs once each scroll comes to rest,
 * rather than on every frame of a drag or fling.
 */
package com.gartebex.ui.customView.tariffsRecycler

import androidx.recyclerview.widget.RecyclerView

class TariffRecyclerScrollListener(val self: TariffRecycler) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val defaultPosition = TariffRecycler.defaultPosition
            self.notifyVisibleItems()
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
