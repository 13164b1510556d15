/*
 * Contract for a screen that shows estimates keyed by tariff id, a submission time and one
 * tariff's detailed estimate.
 */
package tariff.ui

import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.Tariff

interface TariffEstimateView {

    fun setEstimates(estimates: LinkedHashMap<Long, EstimationOrder>)

    fun setSubmissionTime(submissionTime: Long)

    fun showEstimate(tariff: Tariff, estimation: EstimationOrder, route: List<GeoPoint>, distance: Double?)
}
