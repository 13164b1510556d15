/*
 * When the adapter selects an item, reports the visible tariffs with the chosen ID; every event,
 * selected or not, scrolls to the selected item.
 */
package com.gartebex.ui.customView.tariffsRecycler

import tariff.ui.SelectionListener

class TariffSelectionHandler(val recycler: TariffRecycler): SelectionListener {
    override fun onSelected(id: Long, selected: Boolean) {
        if (selected) {
            recycler.notifyVisibleItems(id)
        }
        recycler.scrollToSelected()
    }
}
