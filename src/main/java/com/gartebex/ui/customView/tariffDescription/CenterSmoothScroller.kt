package com.gartebex.ui.customView.tariffDescription

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
	context: Context,
	private val layoutManager: CenterItemZoomHorizontalLinearLayoutManager
) : LinearSmoothScroller(context) {
	override fun calculateDtToFit(
		viewStart: Int,
		viewEnd: Int,
		boxStart: Int,
		boxEnd: Int,
		snapPreference: Int,
	): Int {
		// aligns the center of the view with the center of the LayoutManager's visible area
		return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
	}

	override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
		return if (displayMetrics != null) {
			// X factor from horizontal LayoutManager; larger factor = slower scroll
			layoutManager.speedFactor / displayMetrics.densityDpi
		} else {
			super.calculateSpeedPerPixel(displayMetrics)
		}
	}
}
