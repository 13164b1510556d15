/*
 * Asks the paging view for its next page as a downward scroll nears the list's end, unless it is
 * loading or paused.
 */
package com.gartebex.ui.customView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
	private val pagingView: PagingRecyclerView
) : RecyclerView.OnScrollListener() {
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		super.onScrolled(recyclerView, dx, dy)

		val layoutManager = LinearLayoutManager::class.java.cast(recyclerView.layoutManager) ?: return
		val totalItemCount = layoutManager.itemCount
		val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

		// With 20 items, last visible position 18 gives 20 >= 20, so loading starts.
		if (dy > 0 && totalItemCount > 0 &&
			(lastVisibleItem + 2) >= totalItemCount &&
			!pagingView.isLoading && !pagingView.isPaused) {
			pagingView.loadNextPage()
		}
	}
}
