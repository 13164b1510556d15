/*
 * Only timeOffset is kept as a property; the server time string and the zone are taken as
 * constructor parameters but are not stored.
 */
package app.ride

import java.util.TimeZone

class ServerTimeOffset(
    currentServerTime: String,
    zone: TimeZone?,
    val timeOffset: Long
)
