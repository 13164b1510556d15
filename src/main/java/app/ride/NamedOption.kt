/*
 * Option with a display name, an optional code and a numeric rank.
 */
package app.ride

class NamedOption(
    val name: String,
    val code: String?,
    val rank: Long
)
