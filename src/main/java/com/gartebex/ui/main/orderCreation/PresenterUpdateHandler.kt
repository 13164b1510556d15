/*
 * Forwards each AccountBalance to OrderCreationMapPresenter.onAccountBalance, passing the
 * presenter it was built with.
 */
package com.gartebex.ui.main.orderCreation

import app.ride.AccountBalance

internal class PresenterUpdateHandler(
    private val presenter: OrderCreationMapPresenter
) : (AccountBalance) -> Unit {
  override fun invoke(balance: AccountBalance) {
    OrderCreationMapPresenter.onAccountBalance(presenter, balance)
  }
}
