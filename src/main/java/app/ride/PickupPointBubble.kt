/*
 * Data holder pairing a ClientAddress with an optional currency sign, discount and description.
 */
package app.ride

data class PickupPointBubble(
    val clientAddress: ClientAddress,
    val currencySign: String?,
    val discount: Double?,
    val description: String?
)
