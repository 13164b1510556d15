/*
 * Maps each transaction kind to the icon and message resources used to show it; several kinds
 * share the same pair, so the pair alone does not tell which kind it was.
 */
package app.model

import md.taxiclub.client.R

enum class TransactionType(iconId: Int, messageId: Int) {
    PLUS_FOR_RIDE_TO_CLIENT(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),
    PLUS_FOR_RIDE_TO_DRIVER(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),

    PLUS_FOR_RIDE_TO_CLIENT_FROM_FRIEND(
        R.drawable.ic_transaction_from_friend,
        R.string.transaction_for_ride_from_friend
    ),
    PLUS_FOR_RIDE_TO_DRIVER_FROM_FRIEND(
        R.drawable.ic_transaction_from_friend,
        R.string.transaction_for_ride_from_friend
    ),

    MINUS_FOR_RIDE(
        R.drawable.ic_transaction_minus_in_recycler,
        R.string.transaction_minus
    ),

    /**
     * Shares both the icon and the message with the plain ride credits above.
     */
    PLUS_AT_THE_DISCRETION_TAXI_SERVICE(R.drawable.ic_transaction_for_ride, R.string.transaction_for_ride),
    MINUS_AT_THE_DISCRETION_TAXI_SERVICE(
        R.drawable.ic_transaction_minus_in_recycler,
        R.string.transaction_minus
    ),
    /**
     * Uses the ride icon together with a message of its own.
     */
    FINE_FOR_DENIED_RIDE(
        R.drawable.ic_transaction_for_ride,
        R.string.fine_for_denied_ride
    ),

    /**
     * Fallback kind, shown with the ride icon and the empty_string message.
     */
    UNDEFINE(R.drawable.ic_transaction_for_ride, R.string.empty_string)

    ;

    val iconId = iconId
    val messageId = messageId

    companion object {
    }
}
