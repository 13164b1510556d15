package com.gartebex.ui.customView

import md.taxiclub.client.R

/** PinView's styleable: 0 dot colour, 1 text size, 2 digit background, 3 length, 4 spacing. */
object PinViewStyleable {
	val attributes: IntArray
		get() = R.styleable.PinView
}
