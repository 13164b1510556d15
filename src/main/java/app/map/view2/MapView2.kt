/*
 * Moxy reads the strategy annotations here to build the screen's view state. Methods without their
 * own annotation take AddToEndSingleStrategy from the interface, so their calls are kept and
 * replayed to a re-created view. Methods marked SkipStrategy reach only a view that is attached at
 * call time. Because of that split, dialogs, dialers, badges and price scenes that are skipped are
 * not restored after recreation.
 */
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
import com.gartebex.ui.common.map.MapScreenView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The order processing screen (OrderProcessingFragment), as its generated MapViewState records it. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MapView2 : MapScreenView {
    fun setCostInt(cost: String)

    fun activateLottieAnimation()

    @StateStrategyType(SkipStrategy::class)
    fun showChat()

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverDialer(phone: String)

    /**
     * This is skipped rather than kept, so a view re-created after this call shows no price fields
     * from it unless the presenter calls again.
     */
    @StateStrategyType(SkipStrategy::class)
    fun setPriceFields(priceInfo: Cost, currentPrice: BigDecimal, currencySign: String)

    fun dismissDialogs()

    fun activateWidget(widget: RideOrder)

    fun updateOrderStatusSearchInfoText(text: String)

    fun updateUiScreen(orderState: OrderState)

    /**
     * This has no annotation of its own, so it inherits AddToEndSingleStrategy, and a view that
     * attaches again can be shown the cancel dialog again from the state.
     */
    fun showCancelOrderAlertDialog()

    fun setClickable(flag: Boolean)

    fun updateCarColor(carColor: String)

    fun activateMap()

    fun updateCarAlias(carAlias: String)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverErrorMessage()

    fun showOrderStateItemCarCont(hasAlias: Boolean)

    /**
     * Badge visibility, both hiding here and showing in showChatBadge, is skipped, so a re-created
     * view keeps neither badge state from these calls.
     */
    @StateStrategyType(SkipStrategy::class)
    fun hideChatBadge()

    fun setSign(currencySign: String)

    @StateStrategyType(SkipStrategy::class)
    fun changeFixedPrice(fixPrice: BigDecimal, currencySign: String)

    fun setCostReminder(remainingOrderCostForPanel: String)

    fun updateCarRegNum(carRegNum: String)

    @StateStrategyType(SkipStrategy::class)
    fun showCallDriverViaServerDialog()

    @StateStrategyType(SkipStrategy::class)
    fun showEditOrderButton()

    fun updateOrderStateDescription(state: OrderState, text: String)

    @StateStrategyType(SkipStrategy::class)
    fun hideDispatcherCallButton()

    @StateStrategyType(SkipStrategy::class)
    fun hideEditOrderButton()

    @StateStrategyType(SkipStrategy::class)
    fun showDispatcherCallButton()

    fun setCostPrefixTextSize(size: Float, color: Int)

    fun setPaymentText(paymentType: String)

    fun setCostPrefixText(prefixText: String)

    @StateStrategyType(SkipStrategy::class)
    fun showChatBadge()

    @StateStrategyType(SkipStrategy::class)
    fun showChooseCallTypeDialog(phoneLocale: Locale)

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceDialogSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun showComment(clientDetails: String)

    @StateStrategyType(SkipStrategy::class)
    fun showOrderChangeBottomSheet(orderState: OrderState, isOrderEditable: Boolean)

    @StateStrategyType(SkipStrategy::class)
    fun setPaidByBonuses(bonusesUsed: String)

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceButtonScene()

    @StateStrategyType(SkipStrategy::class)
    fun showFixPriceDialogScene()

    fun setPaymentIconDrawable(drawableRes: Int)

    fun setStateBottomPanel(newState: Int)

    /**
     * Like the cancel dialog, this inherits the interface strategy, so the cancel result can be
     * replayed to a view that attaches later.
     */
    fun showResultCancelOrder(resultId: Int)

    @StateStrategyType(SkipStrategy::class)
    fun hideFixPriceDialogSceneRoot()

    @StateStrategyType(SkipStrategy::class)
    fun hideChat()

}
