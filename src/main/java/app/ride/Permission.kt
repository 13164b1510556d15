/*
 * Holds an allow value and an optional reason, both plain strings.
 */
package app.ride

class Permission(
    val allow: String,
    val reason: String?
)
