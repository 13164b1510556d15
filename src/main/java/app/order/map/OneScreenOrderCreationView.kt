/*
 * Moxy view contract for the one-screen order creation map; a presenter calls these methods to
 * show tariffs, prices, routes, vehicles, sheets and dialogs. Under the interface-level
 * AddToEndSingleStrategy, each unannotated command is kept in the view state, replaces an earlier
 * call of the same method, and is replayed when a view reattaches. Methods marked SkipStrategy are
 * one-shot: they reach only a view attached at that moment and are otherwise lost. This suits
 * loaders, errors, dialogs and sheet movements.
 */
package app.order.map

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import app.geo.mapping.PaymentPreference

import app.map.PinState

import app.map4.MapFragmentView

import app.ride.ClientAddress
import app.ride.Driver
import app.ride.GeoPoint

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.ride.Tariff

@StateStrategyType(AddToEndSingleStrategy::class)
interface OneScreenOrderCreationView : MapFragmentView, MvpView {

    /**
     * Loading and progress indicators are skipped, so a view attached later does not show a stale
     * loader. hideLoader uses the default strategy, so its last call is replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showLoading()

    fun hideKeyboard()

    @StateStrategyType(SkipStrategy::class)
    fun showError()

    fun showTitle(title: String)

    /**
     * showTariffs and showOptions are skipped, so after a reattach the presenter has to send the
     * tariff lists again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showTariffs(cityId: Int, tariffs: List<Tariff>)

    @StateStrategyType(SkipStrategy::class)
    fun showProgress()

    @StateStrategyType(SkipStrategy::class)
    fun showOptions(count: Int, options: List<Tariff>)

    fun clearRoute2()

    @StateStrategyType(SkipStrategy::class)
    fun showPriceChanges(price: List<GeoPoint>, options: List<GeoPoint>)

    fun showVehicles(drivers: List<Driver>)

    @StateStrategyType(SkipStrategy::class)
    fun showStep(stepIndex: Int)

    /**
     * This repeats the interface default strategy, so a recreated view is shown the created-order
     * state again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showOrderCreated()

    fun setTitleRes(@StringRes title: Int)

    fun setButtonEnabled(shouldDisable: Boolean)

    fun setSearchEnabled(index: Boolean)

    fun setDestination(destination: String)

    fun hideMap()

    @StateStrategyType(SkipStrategy::class)
    fun showRetry()

    fun setTextColor2(@ColorRes tariffSetList: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showEmpty()

    fun showRoute(route: Int, pickup: Int)

    @StateStrategyType(SkipStrategy::class)
    fun showDialog()

    fun close()

    @StateStrategyType(SkipStrategy::class)
    fun showNotFound()

    @StateStrategyType(SkipStrategy::class)
    fun showOrderDetails(currentPrice: PinState)

    @StateStrategyType(SkipStrategy::class)
    fun showWaiting()

    @StateStrategyType(SkipStrategy::class)
    fun showOptionsMenu()

    @StateStrategyType(SkipStrategy::class)
    fun dismissSheet()

    @StateStrategyType(SkipStrategy::class)
    fun showSearch()

    @StateStrategyType(SkipStrategy::class)
    fun hideSheet()

    @StateStrategyType(SkipStrategy::class)
    fun showMessage(value: Int, version: String)

    fun setCallback(paymentOption: PaymentPreference.PaymentItem)

    fun showAddress(pickup: String?)

    fun showCancel()

    @StateStrategyType(SkipStrategy::class)
    fun showWarning(toString: String)

    @StateStrategyType(SkipStrategy::class)
    fun showFreeTime()

    @StateStrategyType(SkipStrategy::class)
    fun expandSheet()

    fun showCalculating()

    fun setVisible(isAvailable: Boolean)

    fun showPrice(value: String)

    fun hideLoader()

    @StateStrategyType(SkipStrategy::class)
    fun showConfirm()

    fun setHint(hint: String)

    @StateStrategyType(SkipStrategy::class)
    fun collapseSheet()

    @StateStrategyType(SkipStrategy::class)
    fun showOrderInfo(address: ClientAddress, isTaxiMode: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showBonuses()
}
