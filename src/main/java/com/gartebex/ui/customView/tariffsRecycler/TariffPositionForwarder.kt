/*
 * Relays each adapter position change to the recycler's current selectionListener, and does
 * nothing while that listener is null.
 */
package com.gartebex.ui.customView.tariffsRecycler

import tariff.ui.PositionListener

class TariffPositionForwarder(val self: TariffRecycler) : PositionListener {
    override fun onPositionChanged(position: Int) {
        self.selectionListener?.onPositionChanged(position)
    }
}
