/*
 * Moxy view contract that receives an address list plus flags for editing and removal.
 */
package app.addresses

import app.ride.Address2
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Only the latest showAddresses call is kept and replayed when a view reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AddressesView : MvpView {
    fun showAddresses(items: List<Address2>, editable: Boolean, lastItemRemovable: Boolean)
}
