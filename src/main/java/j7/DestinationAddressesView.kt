/*
 * Moxy view that takes the address list with edit and basic-mode flags; the latest call is
 * replayed on reattach.
 */
package j7

import app.ride.Address2 as Address
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface DestinationAddressesView : MvpView {
    fun showAddresses(addresses: List<Address>, isEditable: Boolean, isBasicMode: Boolean)
}
