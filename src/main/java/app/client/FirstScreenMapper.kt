/*
 * Wraps the network model's firstScreenShown value in a BooleanFlag, with no other conversion.
 */
package app.client

import app.network.model.FirstScreenNetworkModel
import app.ride.BooleanFlag

object FirstScreenMapper : (FirstScreenNetworkModel) -> BooleanFlag {
    override fun invoke(input: FirstScreenNetworkModel): BooleanFlag = BooleanFlag(input.firstScreenShown)
}
