package app.map.view2

import android.location.Location
import app.order.OrderState
import app.ride.Cost
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker
import app.ride.RideOrder
import java.math.BigDecimal
import java.util.Locale
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The order processing screen (OrderProcessingFragment), as its generated MapViewState records it. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView2 : MvpView {
    fun setCostInt(cost: String)

    fun activateLottieAnimation()

    @StateStrategyType(SkipStrategy::class)
    fun showChat()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeCarMarker(car: Marker)

    @StateStrategyType(SkipStrategy::class)
    fun addFlagMarker(marker: CustomMarkerModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun clearMap()

    @StateStrategyType(SkipStrategy::class)
    fun setYandexTileSource()

    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointBubbleMarkerWithAnim(bubbleMarker: PickupPointBubble)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverDialer(phone: String)

    @StateStrategyType(SkipStrategy::class)
    fun removeRoute()

    @StateStrategyType(SkipStrategy::class)
    fun setPriceFields(priceInfo: Cost, currentPrice: BigDecimal, currencySign: String)

    @StateStrategyType(SkipStrategy::class)
    fun showRoutePolyline(route: List<GeoPoint>, zoomPadding: Float)

    @StateStrategyType(SkipStrategy::class)
    fun setYCentrePaddingByDp(topPadding: Float)

    @StateStrategyType(SkipStrategy::class)
    fun hidePickupPointMarker(pickupPointMarker: PickupPointMarker)

    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointBubbleMarker(bubbleMarker: PickupPointBubble)

    @StateStrategyType(SkipStrategy::class)
    fun setDefaultTileSource()

    fun cameraZoomPlus()

    @StateStrategyType(SkipStrategy::class)
    fun showContent()

    fun dismissDialogs()

    fun activateWidget(widget: RideOrder)

    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointMarker(pickupPointMarker: PickupPointMarker)

    fun updateOrderStatusSearchInfoText(text: String)

    fun updateUiScreen(orderState: OrderState)

    fun showCancelOrderAlertDialog()

    fun setClickable(flag: Boolean)

    fun updateCarColor(carColor: String)

    @StateStrategyType(SkipStrategy::class)
    fun restoreMapLocationAndZoomLevel(location: Location, nullLoc: Location, locationZoomLevel: Double)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCurrentLocationMarker(location: Location)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun replaceMap(tileSourceName: String)

    @StateStrategyType(SkipStrategy::class)
    fun addPickupPointBubbleMarker(bubbleMarker: PickupPointBubble)

    fun activateMap()

    fun updateCarAlias(carAlias: String)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverErrorMessage()

    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointBubbleMarker(bubbleMarker: PickupPointBubble)

    fun showOrderStateItemCarCont(hasAlias: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun hideChatBadge()

    @StateStrategyType(SkipStrategy::class)
    fun addPolylinePosition(index: Int, distanceInMetres: Float, polylinePosition: GeoPoint)

    fun setSign(currencySign: String)

    @StateStrategyType(SkipStrategy::class)
    fun changeFixedPrice(fixPrice: BigDecimal, currencySign: String)

    fun cameraZoomMinus()

    fun setCostReminder(remainingOrderCostForPanel: String)

    fun updateCarRegNum(carRegNum: String)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverViaServerDialog()

    fun updatePositionOfCurrentLocationMarker(location: Location)

    @StateStrategyType(SkipStrategy::class)
    fun showEditOrderButton()

    @StateStrategyType(SkipStrategy::class)
    fun smoothMoveToPickupPoint(pickupPoint: PickupPointMarker)

    fun updateOrderStateDescription(state: OrderState, text: String)

    @StateStrategyType(SkipStrategy::class)
    fun hideDispatcherCallButton()

    @StateStrategyType(SkipStrategy::class)
    fun hideEditOrderButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setOrderDelayMenuStatus(status: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun showDispatcherCallButton()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun addCarMarker(car: Marker)

    fun setCostPrefixTextSize(size: Float, color: Int)

    fun setPaymentText(paymentType: String)

    fun setCostPrefixText(prefixText: String)

    @StateStrategyType(SkipStrategy::class)
    fun showChatBadge()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun restoreCopyright()

    @StateStrategyType(SkipStrategy::class)
    fun showChooseCallTypeDialog(phoneLocale: Locale)

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceDialogSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun showComment(clientDetails: String)

    @StateStrategyType(SkipStrategy::class)
    fun showNoServiceZone()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCarMarker(car: Marker)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderChangeBottomSheet(orderState: OrderState, isOrderEditable: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun setPaidByBonuses(bonusesUsed: String)

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceButtonScene()

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceDialogScene()

    fun hideCurrentLocationMarker()

    fun setPaymentIconDrawable(drawableRes: Int)

    @StateStrategyType(SkipStrategy::class)
    fun addMarkersCircleAddress(markersCircleAddressId: Int, address: GeoPoint)

    @StateStrategyType(SkipStrategy::class)
    fun addCustomMarker(marker: CustomMarkerModel)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideCarMarker(marker: Marker)

    @StateStrategyType(SkipStrategy::class)
    fun setAutoZoom(route: List<GeoPoint>, zoomPadding: Float)

    fun setStateBottomPanel(newState: Int)

    @StateStrategyType(SkipStrategy::class)
    fun addDriverMarker(marker: Driver, inThisOrder: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun setCopyrightOverlayPaddingBottom(bottomPadding: Float)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPointInSearchOnMapScreen(location: Location)

    @StateStrategyType(SkipStrategy::class)
    fun removePickupPointMarker(pickupPointMarker: PickupPointMarker)

    fun showResultCancelOrder(resultId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun hideFixPriceDialogSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun hideChat()

    @StateStrategyType(SkipStrategy::class)
    fun showPickupPointMarker(pickupPointMarker: PickupPointMarker)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun moveMapToPoint(location: Location)
}
