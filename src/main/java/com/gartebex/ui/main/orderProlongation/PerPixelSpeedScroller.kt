/*
 * Smooth scroller for RecyclerView that changes only the scroll pace.
 */
package com.gartebex.ui.main.orderProlongation

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class PerPixelSpeedScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Value is milliseconds per pixel, so one inch always takes 100 ms; at 400 dpi each pixel
        // takes 0.25 ms.
        return (100f / displayMetrics.densityDpi)
    }
}
