/*
 * Defines a Moxy view for the address list widget; the latest showAddresses call, with its
 * formatting flag, is replayed to later views.
 */
package addresslist

import app.ride.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface WidgetListAddressView : MvpView {
    fun showAddresses(addressesList: List<ClientAddress>, useFormattedLine: Boolean)
}
