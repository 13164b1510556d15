/*
 * Shows the address list for a key and type, both nullable; the latest list is kept for replay.
 */
package v6

import app.ride.ClientAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface GeocodingTabView : MvpView {
    fun showAddresses(key: String?, type: Int?, addresses: List<ClientAddress>)
}
