/*
 * Map filter options, mostly nullable, plus pickup and driver positions that are set after
 * construction.
 */
package app.ride

class MapFilter(
    val allowCash: Boolean?,
    val minRating: Float?,
    val allowCard: Boolean?,
    val allowPromo: Boolean?,
    val isSelected: Boolean,
    val allowBonus: Boolean?,
    val maxRating: Float?,
    val allowTips: Boolean?,
    val isShared: Boolean = true
) {
    /**
     * These three positions start null and are not part of the constructor.
     */
    var pickup: GeoPoint? = null
    var drivers: List<GeoPoint>? = null
    var driver: GeoPoint? = null
}
