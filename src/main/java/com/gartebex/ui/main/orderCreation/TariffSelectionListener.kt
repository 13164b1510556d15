/*
 * Passes position changes reported by the tariff list to the fragment's presenter through
 * changeTariffPosition.
 */
package com.gartebex.ui.main.orderCreation

import tariff.ui.PositionListener

@Suppress("CAST_NEVER_SUCCEEDS")
public class TariffSelectionListener internal constructor(
  private val fragment: OrderCreationMapFragment
) : PositionListener {
  public override fun onPositionChanged(position: Int) {
    fragment.createPresenter().changeTariffPosition(position)
  }
}
