package com.gartebex.ui.main.slidingMenu

import app.ride.ClientInfo
import app.ride.PriceDraft
import kotlinx.android.synthetic.main.fragment_sliding_menu.*

/** Puts the client's name into the menu header. */
internal fun ClientInfo.applyToFeature(fragment: SlidingMenuFragment) {
    fragment.slidingMenuClientNameTextView?.text = name
}

/** Puts the client's bonus balance next to the bonus item. */
internal fun PriceDraft.applyToFeature(fragment: SlidingMenuFragment) {
    price?.let { fragment.slidingMenuClientBonusTextView?.text = it.toPlainString() }
}
