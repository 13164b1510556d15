/*
 * Maps a list of network client addresses one for one, in order, to ClientAddress values built
 * from each address's toPlace result.
 */
package app.repository

import app.geo.mapping.toPlace
import app.network.model.ClientAddressNetworkModel
import app.ride.ClientAddress

object ClientAddressListMapper : (List<ClientAddressNetworkModel>) -> List<ClientAddress> {

    override fun invoke(it: List<ClientAddressNetworkModel>): List<ClientAddress> {
        // The second constructor argument is always null.
        return it.map { ClientAddress(address = it.address.toPlace(), null) }
    }
}
