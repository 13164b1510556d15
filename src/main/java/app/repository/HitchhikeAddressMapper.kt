/*
 * Converts each hitchhike address into a NamedOption from its name, code and id, keeping list
 * order and size.
 */
package app.repository

import app.network.model.HitchhikeAddress
import app.ride.NamedOption

object HitchhikeAddressMapper :
    (List<HitchhikeAddress>) -> List<NamedOption> {

    override fun invoke(it: List<HitchhikeAddress>): List<NamedOption> {
        return it.map {
            NamedOption(
                it.name,
                it.code,
                it.id
            )
        }
    }
}
