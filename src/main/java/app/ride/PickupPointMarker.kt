/*
 * Map marker value whose primary constructor is private, so the public constructor always sets the
 * icon to the pickup-point drawable.
 */
package app.ride

import md.taxiclub.client.R

data class PickupPointMarker private constructor(
    val id: Long,
    val resId: Int,
    val color: Int?,
    val position: GeoPoint?
) {

    constructor(id: Long, color: Int?, position: GeoPoint?) :
        this(id, R.drawable.ic_pickup_point, color, position)
}
