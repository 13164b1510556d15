/*
 * Shows the in-debt alert dialog when the payment value's fraction is negative. At zero or above,
 * it asks the presenter to hide that alert.
 */
package com.gartebex.ui.main.orderCreation

import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import app.taxi.map.MapView2

internal class LocationUpdateHandler(
    private val presenter: OrderCreationMapPresenter
) : (PersonalAccountPayment) -> Unit {
  override fun invoke(location: PersonalAccountPayment) {
    if (location.fraction < 0f) {
      (presenter.viewState as MapView2).showAlertInDebtDialog()
    } else {
      presenter.hideInDebtAlert()
    }
  }
}
