/*
 * Stores each received AccountBalance in the presenter's balance property, replacing the earlier
 * value.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import app.ride.AccountBalance

internal class PinInfoUpdateAction(private val presenter: OneScreenOrderCreationPresenter) : (AccountBalance) -> Unit {

    override fun invoke(it: AccountBalance) { presenter.balance = it }
}
