/*
 * Converts each network address into a ClientAddress built from its toPlace result, keeping list
 * order and size. The second argument is always null.
 */
package app.repository

import app.geo.mapping.toPlace
import app.network.model.AddressNetworkModel
import app.ride.ClientAddress

object ToAddressModelsMapper : (List<AddressNetworkModel>) -> List<ClientAddress> {

    override fun invoke(it: List<AddressNetworkModel>): List<ClientAddress> {
        return it.map {
            ClientAddress(address = it.toPlace(), null)
        }
    }
}
