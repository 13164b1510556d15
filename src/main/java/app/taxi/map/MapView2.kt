/*
 * Moxy view contract for the map screen. With the default AddToEndSingleStrategy, the ViewState
 * keeps only the latest call of each method and replays it when the view reattaches. Methods
 * marked SkipStrategy, such as dialogs, permission requests, route drawing and tariff lists, run
 * only while a view is attached; they are neither queued nor replayed, so they do not pop up again
 * after a view is recreated.
 */
package app.taxi.map

import android.location.Location
import app.geo.mapping.PaymentPreference
import app.ride.ClientAddress
import app.ride.GeoPoint
import com.gartebex.ui.common.map.MapScreenView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.OneExecutionStateStrategy
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import app.ride.Tariff

// The order creation screen's view: the commands its ViewState (MapViewState.java) carries.
@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView2 : MapScreenView {

    @StateStrategyType(SkipStrategy::class)
    fun showBonuses()
    fun hideCityAddress()
    @StateStrategyType(SkipStrategy::class)
    fun showInvalidToken()
    /**
     * AddToEndSingle replaces commands only of the same method. A later hideCityDestinationAddress
     * stays queued after this call, so replay keeps the order of the two calls.
     */
    fun setCityDestinationAddress(address: String)
    @StateStrategyType(SkipStrategy::class)
    fun showTariffDescriptionDialog(index: Int, tariffs: List<Tariff>)
    @StateStrategyType(SkipStrategy::class)
    fun showToBook()
    @StateStrategyType(SkipStrategy::class)
    fun showTariffs(index: Int, tariffs: List<Tariff>)
    fun hideCityDestinationAddress()
    @StateStrategyType(SkipStrategy::class)
    fun buildRoute(routePoints: List<GeoPoint>, otherPoints: List<GeoPoint>)
    /**
     * Only the latest enabled state is kept and restored when the view reattaches.
     */
    fun isEnabledClickable(enabled: Boolean)
    fun updateEstimateToken()
    fun setDestinationAddress(index: Int)
    fun showOrHideCommentCheckMark(enabled: Boolean)
    @StateStrategyType(SkipStrategy::class)
    fun requestGpsPermission()
    fun setColorDestinationText(color: Int)
    @StateStrategyType(SkipStrategy::class)
    fun disableMyLocationButton()
    @StateStrategyType(SkipStrategy::class)
    fun hideOrderTimeDelay()
    fun hideDistance()
    @StateStrategyType(SkipStrategy::class)
    fun showToOrder()
    @StateStrategyType(SkipStrategy::class)
    fun enableMyLocationButton()
    @StateStrategyType(SkipStrategy::class)
    fun showAlertInDebtDialog()
    @StateStrategyType(SkipStrategy::class)
    fun requestGeocodingPermission()
    @StateStrategyType(SkipStrategy::class)
    fun showDestinationAddresses(index: Int, address: String)
    /**
     * The selected payment item and the cost text persist across reattachment; the departure and
     * destination address calls above do not.
     */
    fun showPayPrefer(payPrefer: PaymentPreference.PaymentItem)
    fun setCostAndShortDescription(costText: String?)
    @StateStrategyType(SkipStrategy::class)
    fun showOrderTimeDelay(delayText: String)
    @StateStrategyType(SkipStrategy::class)
    fun showNotEnoughMoney()
    fun showAddAddressIcon()
    fun showOptionsCount(count: String)
    fun hideAddAddressIcon()
    fun showDistance(distance: String)
    @StateStrategyType(SkipStrategy::class)
    fun showDepartureAddress(departure: ClientAddress, isEnabled: Boolean)
    // The order was refused: the client may not order (API error -10070) / has too many active orders (-40195)
    @StateStrategyType(SkipStrategy::class)
    fun showRestrictionDialog()
    /**
     * Shown only if a view is attached when the presenter asks.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showOrderLimitDialog()
}
