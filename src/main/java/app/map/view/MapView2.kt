package app.map.view

import app.map4.MapFragmentView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The search-on-map screen: the map, the pin, the address under it and the confirm button. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView2 : MapFragmentView {
    fun showToolbar()
    fun hideToolbar()
    fun showLocateMe()
    fun hideLocateMe()
    fun showDestinationDoneButton()
    fun hideDestinationDoneButton()
    fun setDestinationAddress(address: String)
    fun showDestinationAddress()
    fun hideDestinationAddress()
    fun showDepartureMessage()
    fun showOverMessage(message: String)
    fun showSmallPin()
    fun showLargePin()
    fun placeMapPin(x: Int, y: Int)
}
