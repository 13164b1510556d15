package app.address.view

import app.ride.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The pickup address details screen (entrance, flat, comment) as AddressViewState drives it. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface AddressView : MvpView {
    fun hideAddToMyAddressButton()
    fun setAddressDetails(addressDetails: ClientAddress.Details)
    fun hideKeyboard()
    fun showSuccessSaveMyAddress()
    fun showAddressName(name: String)
}
