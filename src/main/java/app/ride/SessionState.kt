/*
 * Holds a permission, a search mode and lists of tags and maps; the currency is taken as a
 * constructor parameter but is not stored.
 */
package app.ride

import app.ride.Currency

class SessionState(
    val session: Permission?,
    val mainInterface: SearchMode,
    private val tags: List<String>?,
    currency: Currency?,
    private val maps: List<String>
)
