package myaddresses

import app.ride.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface MyAddressesView : MvpView {
    fun showAddresses(addresses: List<MyAddress>)
    fun removeAddressRow(id: Long)
    fun showEmptyState()
    fun showMessage(title: String, body: String)
    fun showTitle(title: String)
}
