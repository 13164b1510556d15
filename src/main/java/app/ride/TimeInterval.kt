/*
 * Holds a start and an end value as two Long numbers.
 */
package app.ride

class TimeInterval(
    val from: Long,
    val to: Long
)
