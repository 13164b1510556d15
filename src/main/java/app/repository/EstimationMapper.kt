/*
 * Converts a route estimation network response into an EstimationsOrder: each estimation becomes
 * an EstimationOrder, path coordinates become GeoPoints and the distance is passed through
 * unchanged.
 */
package app.repository

import app.geo.mapping.toRatings
import app.network.model.RouteEstimation
import app.ride.EstimationOrder
import app.ride.EstimationsOrder
import app.ride.GeoPoint
import app.ride.Cost

internal object EstimationMapper : (RouteEstimation) -> EstimationsOrder {
    override fun invoke(estimationsNetworkModel: RouteEstimation): EstimationsOrder {
        // Missing estimations give an empty list, and a missing cost falls back to a default
        // Cost().
        val tariffs = estimationsNetworkModel.estimations.orEmpty().map {
            EstimationOrder(
                it.tariff,
                it.cost?.toRatings() ?: Cost(),
                it.submissionTime,
                it.estimationToken,
                it.tokenTTLSeconds
            )
        }
        // Path coordinates come as [longitude, latitude]
        val path = estimationsNetworkModel.path?.coordinates?.map {
            GeoPoint(
                it[1].toDouble(),
                it[0].toDouble()
            )
        }
        return EstimationsOrder(
            tariffs,
            path,
            estimationsNetworkModel.distance
        )
    }
}
