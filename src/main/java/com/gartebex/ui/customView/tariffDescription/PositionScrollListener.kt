package com.gartebex.ui.customView.tariffDescription

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * TariffDescriptionView helper class for tracking currently selected position on scroll.
 * */
class PositionScrollListener(private val view: TariffDescriptionView) : RecyclerView.OnScrollListener() {
	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		super.onScrollStateChanged(recyclerView, newState)
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
			val center = findCenterPosition(layoutManager)
			if (center != RecyclerView.NO_POSITION) {
				view.selectedPosition = center
				view.onPositionChanged?.invoke(center)
			}
		}
	}

	private fun findCenterPosition(layoutManager: LinearLayoutManager): Int {
		val helper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.orientation)
		val parentCenter = helper.startAfterPadding + helper.totalSpace / 2
		var position = RecyclerView.NO_POSITION
		var minDistance = Int.MAX_VALUE
		for (i in 0 until layoutManager.childCount) {
			val child = layoutManager.getChildAt(i) ?: continue
			val distance = abs(helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - parentCenter)
			if (distance < minDistance) {
				minDistance = distance
				position = layoutManager.getPosition(child)
			}
		}
		return position
	}
}
