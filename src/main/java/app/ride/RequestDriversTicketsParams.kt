/*
 * Holds mutable request filters, and all of them start null except limit, which defaults to 10.
 */
package app.ride

data class RequestDriversTicketsParams(
    var offset: Long?  = null,
    var limit: Int? = 10,
    var originId: Long? = null,
    var destinationId: Long? = null,
    var desiredDateTime: String? = null,
    var tags: String? = null
)
