/*
 * Lists the commands a Moxy presenter sends to the saved-addresses screen and its actions dialog.
 * Because of SkipStrategy, commands are not kept in the view state or replayed to a view that
 * attaches later.
 */
package myaddresses

import app.ride.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MyAddressesView : MvpView {
    fun showAddresses(addresses: List<MyAddress>?)
    fun removeAddress(id: Long)
    fun showActionsDialog(dialogTitle: String, dialogSubtitle: String)
    fun hideActionsDialog()
    fun showMessage(message: String)
}
