/*
 * Reduces an availability network model to its available flag for status checks.
 */
package app.repository

import app.network.model.AvailabilityNetworkModel

object HitchhikeStatusMapper : (AvailabilityNetworkModel) -> Boolean {

    override fun invoke(it: AvailabilityNetworkModel): Boolean {
        return it.available
    }
}
