/*
 * Moxy view contract for showing a list of addresses.
 */
package app.ui.prolongation

import app.ride.Address2
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * AddToEndSingleStrategy keeps only the latest showAddresses call and replays it when a view
 * attaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ProlongationView : MvpView {

    fun showAddresses(addresses: List<Address2>)
}
