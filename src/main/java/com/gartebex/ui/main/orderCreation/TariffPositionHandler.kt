/*
 * Selects the item at the given position in the fragment's tariff recycler. The non-null cast
 * throws if the fragment's view or the recycler is missing.
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import md.taxiclub.client.R

internal class TariffPositionHandler(
    private val fragment: OrderCreationMapFragment
) : (Int) -> Unit {
  override fun invoke(position: Int) {
    (fragment.findCachedViewById(R.id.fragmentOrderCreationTariffsRecyclerView) as TariffRecycler).selectItemAt(position)
  }
}
