package myaddresses

import app.ride.SavedAddress
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MyAddressesView : MvpView {
    fun showAddresses(addresses: List<SavedAddress>)
    fun removeAddressRow(id: Long)
    fun showEmptyState()
    fun showMessage(title: String, body: String)
    fun showTitle(title: String)
}
