/*
 * Plain holder for a booking's contact, route, time, price, currency, car options and comment,
 * with no logic.
 */
package app.ride

import java.math.BigDecimal

class BookingRequest(
    val address: ClientContact,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val currency: String?,
    val extras: CarInfo2,
    val comment: String?
)
