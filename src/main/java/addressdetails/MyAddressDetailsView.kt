/*
 * Defines a Moxy view for one saved address: the interface-level AddToEndSingleStrategy replays
 * showAddress to later views, while hideKeyboard runs only once.
 */
package addressdetails

import app.ride.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MyAddressDetailsView : MvpView {
    fun showAddress(myAddress: MyAddress)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
