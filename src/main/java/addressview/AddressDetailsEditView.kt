/*
 * Defines a Moxy view for editing address details; the interface-level AddToEndSingleStrategy
 * keeps every call except hideKeyboard for replay.
 */
package addressview

import app.ride.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddressDetailsEditView : MvpView {
    fun showAddedToMyAddress()
    fun showAddressDetails(addressDetails: ClientAddress.Details)
    fun showAddToMyAddressButton()
    fun showAddressName(addressName: String)
    /**
     * This method-level annotation overrides the interface-level one.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
