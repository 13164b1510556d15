/*
 * Forwards each ServiceGroup it receives to OrderCreationMapPresenter.onServiceGroup, together
 * with the presenter it was built with.
 */
package com.gartebex.ui.main.orderCreation

import app.ride.ServiceGroup

internal class PresenterStateHandler(
    private val presenter: OrderCreationMapPresenter
) : (ServiceGroup) -> Unit {
  override fun invoke(state: ServiceGroup) {
    OrderCreationMapPresenter.onServiceGroup(presenter, state)
  }
}
