/*
 * Requests more orders whenever scrolling stops near the end of the list.
 */
package com.gartebex.ui.main.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val fragment: HistoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // With 20 items this fires when position 18 or 19 is the last visible one. An empty
            // list gives -1 > -3, so it fires then too.
            if (manager.findLastVisibleItemPosition() > manager.itemCount - 3) {
                fragment.presenter.loadMoreOrders()
            }
        }
    }
}
