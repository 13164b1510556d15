/*
 * A frame holding only the views of one inflated layout.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import md.taxiclub.client.R

/**
 * Simple pin overlay shown on the map.
 * */
class SimpleMapPinView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
	FrameLayout(context, attrs, 0) {

	/**
	 * Inflating with this as root attaches the views directly.
	 */
	init {
		inflate(context, R.layout.view_simple_pin_source, this)
	}
}
