/*
 * Carries a ClientAddress on the bus; clientAddress returns the same object as address.
 */
package app.bus

import app.ride.ClientAddress

class AddressSelectedEvent(val address: ClientAddress) {
    val clientAddress get() = address
}
