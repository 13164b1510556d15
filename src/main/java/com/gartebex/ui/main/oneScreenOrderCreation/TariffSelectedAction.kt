/*
 * Handles a tariff choice in three steps. It selects the position in the tariff recycler, calls
 * showPrice with an empty string, and then passes the id to onServiceSelected on the fragment's
 * createPresenter result.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import md.taxiclub.client.R

internal class TariffSelectedAction(private val fragment: OneScreenOrderCreationFragment) : (Long, Int) -> Unit {
    override fun invoke(id: Long, position: Int) {
        (fragment.findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler)
            .selectPosition(position)

        fragment.createPresenter().viewState.showPrice("")

        fragment.createPresenter().onServiceSelected(id)
    }
}
