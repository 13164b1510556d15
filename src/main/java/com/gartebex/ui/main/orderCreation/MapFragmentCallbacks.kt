/*
 * Implements the tariff estimate view by forwarding estimates and submission times to the
 * presenter it gets from the fragment. Per-tariff estimates go straight to the tariff description
 * view. No presenter reference is kept here, so each call goes through fragment.createPresenter().
 */
package com.gartebex.ui.main.orderCreation

import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import md.taxiclub.client.R
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.Tariff
import tariff.ui.TariffEstimateView
import app.taxi.map.MapView2

@Suppress("CAST_NEVER_SUCCEEDS")
public class MapFragmentCallbacks internal constructor(
    private val fragment: OrderCreationMapFragment
) : TariffEstimateView {
  public override fun showEstimate(
    tariff: Tariff,
    estimate: EstimationOrder,
    secondEstimate: List<GeoPoint>,
    secondTariff: Double?,
  ) {
    fragment.createPresenter().applyEstimation(tariff, estimate, secondEstimate, secondTariff)
  }

  public override fun setSubmissionTime(time: Long) {
    // The options count on the view state is cleared before the new time reaches the presenter.
    val presenter = fragment.createPresenter()
    (presenter.viewState as MapView2).showOptionsCount("")
    presenter.updateSessionTime(time)
  }

  public override fun setEstimates(tariffIdToEstimate: LinkedHashMap<Long, EstimationOrder>) {
    // If the fragment's view or this child is missing, the estimates are dropped.
    val view = fragment.findCachedViewById(R.id.fragmentOrderCreationTariffDescriptionView) as TariffDescriptionView?
    if (view != null) {
      view.setEstimations(tariffIdToEstimate)
    }
  }
}
