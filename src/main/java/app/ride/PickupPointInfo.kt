/*
 * Value pairing a ClientAddress with an optional PointDiscount and description.
 */
package app.ride

data class PickupPointInfo(
    val address: ClientAddress,
    val discount: PointDiscount?,
    val description: String?
)
