/*
 * Moxy view contract for the saved-address screen, extending the map fragment view. The
 * interface-level AddToEndSingleStrategy keeps only the latest call of each command in the view
 * state and replays it to a view that re-attaches. Methods marked SkipStrategy are not stored, so
 * they run only while a view is attached and are never replayed.
 */
package app.map.view3

import app.map.PinState
import app.map4.MapFragmentView
import app.ride.Driver
import app.ride.MyAddress
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MyAddressesView : MapFragmentView, MvpView {

    fun showEmptyMessage()

    fun showErrorDialog()

    fun hideKeyboard()

    fun showAddresses(addresses: List<Driver>)

    fun hideLoading2()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRetryButton()

    fun clearSearch()

    fun setRefreshing(refreshing: Boolean)

    fun showMessage(message: String)

    fun showEmptyState()

    /**
     * Skipped so a re-attached view does not navigate a second time.
     */
    @StateStrategyType(SkipStrategy::class)
    fun navigateBack()

    @StateStrategyType(SkipStrategy::class)
    fun navigateToMap()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showToast(message: String)

    fun setProgress(current: Int, max: Int)

    fun showNoAddresses()

    fun closeScreen()

    fun showLoadingIndicator()

    fun notifyDataChanged()

    /**
     * Not replayed, so a recreated view gets the favorites only if the presenter calls this again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showFavorites(addresses: List<MyAddress>)

    @StateStrategyType(SkipStrategy::class)
    fun showAddressSuggestions(pinState: PinState)

    @StateStrategyType(SkipStrategy::class)
    fun openAddAddress()

    @StateStrategyType(SkipStrategy::class)
    fun showLoadingError()

    fun showContent()

    @StateStrategyType(SkipStrategy::class)
    fun showNetworkError()

    fun setButtonEnabled(enabled: Boolean)

    fun hideContent()

    fun showHeader()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSnackbar()
}
