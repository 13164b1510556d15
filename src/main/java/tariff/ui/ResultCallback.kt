/*
 * Builds a function object that takes an EstimationsOrder and forwards it, with the captured
 * presenter and id, to TariffEstimatePresenter.inflateEstimations.
 */
package tariff.ui

import app.ride.EstimationsOrder

fun handleResult(presenter: TariffEstimatePresenter, id: Long) = object : (EstimationsOrder) -> Unit {
    override fun invoke(order: EstimationsOrder) {
        TariffEstimatePresenter.inflateEstimations(presenter, order, id)
    }
}
