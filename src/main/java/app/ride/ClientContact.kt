/*
 * Immutable name-and-phone holder; it is not a data class, so equality is by reference.
 */
package app.ride

class ClientContact(val firstName: String, val lastName: String, val phone: String)
