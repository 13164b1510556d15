/*
 * Ignores the created order's id response and always returns a new EmptyMarker.
 */
package app.repository

import app.network.model.LongIdNetworkModel
import app.ride.EmptyMarker

object CreateHitchhikeOrderMapper : (LongIdNetworkModel) ->
EmptyMarker {
    override fun invoke(it: LongIdNetworkModel): EmptyMarker {
        return EmptyMarker()
    }
}
