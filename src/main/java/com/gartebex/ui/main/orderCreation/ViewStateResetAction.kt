/*
 * A no-argument action that asks the presenter's map view state to update its estimate token.
 */
package com.gartebex.ui.main.orderCreation

import app.taxi.map.MapView2

internal class ViewStateResetAction(
    private val presenter: OrderCreationMapPresenter
) : () -> Unit {
  override fun invoke() {
    (presenter.viewState as MapView2).updateEstimateToken()
  }
}
