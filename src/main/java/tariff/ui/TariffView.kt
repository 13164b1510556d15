/*
 * Contract for a screen that tracks a selected tariff id and shows, clears or details estimates
 * keyed by tariff id.
 */
package tariff.ui

import app.ride.EstimationOrder
import app.ride.GeoPoint

interface TariffView {

    fun setSelectedTariff(tariffId: Long)

    fun setEstimates(map: LinkedHashMap<Long, EstimationOrder>)

    fun showTariffDetails(tariff: Long, order: EstimationOrder, geoPoints: List<GeoPoint>, duration: Double?)

    fun clearEstimates()
}
