/*
 * Maps a name result to its first entry; an empty list makes first() throw, which ends in the
 * caller's error fallback.
 */
package app.repository

import app.geo.mapping.toPlace
import app.network.model.AddressNetworkModel
import app.ride.Address2

object NearestAddressMapper : (List<AddressNetworkModel>) -> Address2 {

    override fun invoke(addresses: List<AddressNetworkModel>): Address2 {
        return addresses.first().toPlace()
    }
}
