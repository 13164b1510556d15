/*
 * Trip holder keyed by id and version, carrying route, time, cost and car options, with no
 * currency field.
 */
package app.ride

import java.math.BigDecimal

class TripRequest(
    val id: Long,
    val version: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val extras: CarInfo2,
    val comment: String?
)
