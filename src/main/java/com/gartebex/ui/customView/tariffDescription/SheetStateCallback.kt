/*
 * Pushes the tariff description sheet to hidden whenever it collapses or half-expands, fading the
 * shadow to zero then and once hidden; other states are ignored.
 */
package com.gartebex.ui.customView.tariffDescription

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetStateCallback(private val view: TariffDescriptionView) : BottomSheetBehavior.BottomSheetCallback() {
	override fun onStateChanged(bottomSheet: View, newState: Int) {
		when (newState) {
			BottomSheetBehavior.STATE_COLLAPSED -> {
				view.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
				view.animateShadow(0f)
			}
			BottomSheetBehavior.STATE_HIDDEN -> {
				view.animateShadow(0f)
			}
			BottomSheetBehavior.STATE_HALF_EXPANDED -> {
				view.sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
				view.animateShadow(0f)
			}
		}
	}

	/**
	 * Slide progress is ignored; the shadow changes only on state changes.
	 */
	override fun onSlide(bottomSheet: View, slideOffset: Float) {
	}
}
