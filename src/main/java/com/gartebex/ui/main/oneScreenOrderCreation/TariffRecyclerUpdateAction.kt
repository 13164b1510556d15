/*
 * Function object that selects the tariff at a given position in the fragment's tariff recycler.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import md.taxiclub.client.R

internal class TariffRecyclerUpdateAction(private val fragment: OneScreenOrderCreationFragment) : (Int) -> Unit {
    /**
     * The cast throws if the looked-up view is null or not a TariffRecycler.
     */
    override fun invoke(position: Int) {
        (fragment.findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler)
            .selectItemAt(position)
    }
}
