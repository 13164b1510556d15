/*
 * Records the snapped item position on the given TariffDescriptionView each time a scroll comes to
 * rest, then passes that position to the view's position callback.
 */
package com.gartebex.ui.customView.tariffDescription

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * TariffDescriptionView helper class for tracking currently selected position on scroll.
 * */
class PositionScrollListener(private val view: TariffDescriptionView) : RecyclerView.OnScrollListener() {
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
			// A new PagerSnapHelper picks the child nearest the center. If there is no child or no
			// position, the update and callback are skipped.
			val center = PagerSnapHelper().findSnapView(layoutManager)?.let(layoutManager::getPosition) ?: RecyclerView.NO_POSITION
			if (center != RecyclerView.NO_POSITION) {
				view.selectedPosition = center
				view.onPositionChanged?.invoke(center)
			}
		}
	}
}
