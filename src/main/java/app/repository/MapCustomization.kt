package app.repository

import app.ride.GeoPoint

/**
 * What AppSettingsRepository.buildOrderRequest builds from a MapFilter: the filter of the drivers shown
 * (shared ride, payment kinds, tips, rating bounds, route points). Not app.map.MapCustomization (the trip map),
 * which the shrunk build gave the same name.
 */
class MapCustomization(
    val isShared: Boolean,
    val allowCash: Boolean?,
    val allowCard: Boolean?,
    val allowTips: Boolean?,
    val minRating: Float?,
    val maxRating: Float?,
    val drivers: List<GeoPoint>? = null
) {
    var official: Boolean = false
}
