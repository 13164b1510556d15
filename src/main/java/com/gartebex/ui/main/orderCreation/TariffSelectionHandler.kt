/*
 * Handles a tariff pick in three steps. It highlights the position in the tariff recycler, clears
 * the options count shown through the view state, and then passes the chosen tariff id to the
 * presenter.
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import md.taxiclub.client.R
import app.taxi.map.MapView2

internal class TariffSelectionHandler(
    private val fragment: OrderCreationMapFragment
) : (Long, Int) -> Unit {
  override fun invoke(tariffId: Long, position: Int) {
    (fragment.findCachedViewById(R.id.fragmentOrderCreationTariffsRecyclerView) as TariffRecycler).selectPosition(position)
    (fragment.createPresenter().viewState as MapView2).showOptionsCount("")
    fragment.createPresenter().selectTariff(tariffId)
  }
}
