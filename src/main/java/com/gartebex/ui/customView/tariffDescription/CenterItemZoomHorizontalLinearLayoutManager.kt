package com.gartebex.ui.customView.tariffDescription

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Horizontal LayoutManager that scales items down by their distance from the center.
 * */
class CenterItemZoomHorizontalLinearLayoutManager(
	context: Context
) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

	// item zoom factor
	private val scaleDelta = 0.25f
	// fraction of half the width over which items shrink
	private val maxDistance = 1f
	// horizontal scroll speed factor
	internal val speedFactor = 5f
	private val smoothScroller = CenterSmoothScroller(context, this)

	private fun updateChildScales() {
		// calculate the horizontal center of the RecyclerView
		val recyclerCenter = (width / 2).toFloat()
		val maxDistancePx = maxDistance * recyclerCenter

		for (i in 0 until childCount) {
			val child = getChildAt(i)!!
			val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
			val distance = minOf(maxDistancePx, abs(recyclerCenter - childCenter))
			val scaleFactor = 1f - scaleDelta * distance / maxDistancePx
			child.scaleX = scaleFactor
			child.scaleY = scaleFactor
		}
	}

	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
		super.onLayoutChildren(recycler, state)
		updateChildScales() // update scales after layout
	}

	override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
		return if (orientation == HORIZONTAL) {
			val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
			updateChildScales()
			scrolled
		} else {
			0
		}
	}

	override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
		super.smoothScrollToPosition(recyclerView, state, position)
		smoothScroller.targetPosition = position
		startSmoothScroll(smoothScroller)
	}
}
