/*
 * Runs the active-order screen as a poll loop. attachView calls refreshOrder, then onOrderLoaded
 * either navigates away or shows the order, and scheduleRefresh arms refreshTimer to call
 * refreshOrder again. The requestInFlight flag keeps a second fetch from starting while one runs.
 * Polling stops on detachView, onActionClicked and a confirmed cancel. It also stops after any
 * onOrderLoaded branch that leaves the screen, since those branches never reschedule. showOrder
 * pushes a loaded order to the view and records orderState, which the change sheet and OrderTimer
 * (through the companion's getState) read. The fixed-price panel keeps its draft offer in
 * fixedPrice until it is dismissed.
 */
package com.gartebex.ui.main.orderProcessing

import android.content.Context
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import app.bus.SlidingMenuEvent
import app.data.remote.AddressBookApi
import app.data.remote.OrderApi
import app.data.remote.SessionStorage
import app.geo.mapping.PaymentPreference
import app.map.view2.MapView2
import app.map2.TimerRegistry.TimerController
import app.network.model.DistancePathNetworkModel
import app.order.OrderState
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.NearestDriversRepository
import app.repository.PaymentRepository
import app.repository.ServiceRepository
import app.ride.CommentWithOrderId
import app.ride.Driver
import app.ride.ConnectionRef
import app.ride.GeoPoint
import app.ride.OptionsWithOrderId
import app.ride.RideOrder
import app.ui.events.formatDateTimeLabel
import app.ui.events.formatPrice
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.AddressDetailsEditScreen
import com.gartebex.ui.navigation.ChatScreen
import com.gartebex.ui.navigation.EditOrderCommentScreen
import com.gartebex.ui.navigation.EditOrderOptionsScreen
import com.gartebex.ui.navigation.OrderCompletionScreen
import com.gartebex.ui.navigation.OrderWaitingScreen
import com.gartebex.ui.navigation.OrderProlongationScreen
import app.ride.WaitingCarInfo
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.ProcessingDestinationAddressesScreen
import logging.ErrorLogger
import md.taxiclub.client.R
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import java.math.BigDecimal
import java.util.Locale

/**
 * The active order (ORDER_PROCESSING_SCREEN): polls the order (GET 2.6/orders/{id}) while the screen is shown,
 * shows its state, car, cost and payment, the driver's route on the map, and runs the order's actions:
 * cancel, call the driver or the dispatcher, offer a fixed price, change the order and its stops.
 */
@InjectViewState
class OrderProcessingPresenter(
    private val context: Context,
    private val rxBusCommon: RxBusCommon,
    private val router: Router,
    private val serviceRepository: ServiceRepository,
    private val mapSettingsRepository: AppSettingsRepository,
    private val nearestDriversRepository: NearestDriversRepository,
    private val paymentRepository: PaymentRepository,
    private val appSettingsRepository: AppSettingsRepository,
    private val orderCreationPolicy: AppSettingsRepository,
    private val orderProcessingUseCase: OrderApi,
    private val sessionStorage: SessionStorage,
    addressRepository: AddressRepository,
    addressBookApi: AddressBookApi
) : MapPresenter<MapView2>(rxBusCommon, addressRepository, addressBookApi, serviceRepository, router) {

    /**
     * Static entry points into private state and methods for code outside the class; getState
     * returns null until showOrder has run once.
     */
    companion object {
        // The order is asked for again this many seconds after each answer
        private const val REFRESH_TIMER = 2

        @JvmStatic fun handleError(presenter: OrderProcessingPresenter, error: Throwable) = presenter.onError(error)
        @JvmStatic fun getState(presenter: OrderProcessingPresenter): OrderState? = presenter.orderState
        @JvmStatic fun applyOrderState(presenter: OrderProcessingPresenter, state: OrderState, order: RideOrder) =
            presenter.showOrder(state, order)
        /**
         * The path is kept for showOrder and onChatClick. The chat entry is shown at once, and the
         * next showOrder hides it again while no car is assigned.
         */
        @JvmStatic fun onConnectionReceived(presenter: OrderProcessingPresenter, connection: ConnectionRef) {
            presenter.chatPath = connection.connectionPath
            presenter.viewState.showChat()
        }
        @JvmStatic fun start(presenter: OrderProcessingPresenter) = presenter.refreshOrder()
        @JvmStatic fun isBusy(presenter: OrderProcessingPresenter) = presenter.requestInFlight
        @JvmStatic fun onFixPriceDialogShown(presenter: OrderProcessingPresenter) = presenter.onFixPriceDialogShown()
        @JvmStatic fun requestRoute(presenter: OrderProcessingPresenter, from: GeoPoint, to: GeoPoint, state: OrderState) =
            presenter.requestRoute(from, to, state)
    }

    /**
     * Zero means not set, and refreshOrder does nothing with it. onFirstViewAttach asks for the
     * chat path with the current id, so loadOrder has to run before the view first attaches.
     */
    private var orderId: Long = 0
    private var order: RideOrder? = null
    private var orderState: OrderState? = null
    /**
     * Set when getOrderInfo is subscribed and cleared on its result or error; refreshOrder ignores
     * calls made in between.
     */
    private var requestInFlight = false
    private var chatPath: String? = null
    /**
     * Draft offer of the fixed-price panel: set when the panel opens, moved by plus and minus, and
     * cleared on dismiss. When it is null, plus and minus start from the order's amount.
     */
    private var fixedPrice: BigDecimal? = null
    /**
     * Route and cost details last passed to activateWidget. They are compared by equality, so the
     * widget is rebuilt only when they change, not on every poll.
     */
    private var shownRoute: Pair<List<app.ride.ClientAddress>, List<app.ride.CostItem>?>? = null

    private val refreshTimer = TimerController(2).apply { setDelaySeconds(REFRESH_TIMER) }

    override val isMapEnabled: Boolean
        get() = true

    fun loadOrder(orderId: Long) {
        this.orderId = orderId
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.activateMap()
        subscribeSingle(serviceRepository.getServiceCode(), { viewState.replaceMap(it) }, ::onError)
        // An event without an order id refreshes the shown order; an event for another order is
        // ignored.
        subscribeEvent(rxBusCommon, OrderNotificationEvent::class.java) {
            if (it.orderId == null || it.orderId == orderId) refreshOrder()
        }
        subscribeSingle(orderProcessingUseCase.getChatPath(orderId), { onConnectionReceived(this, it) }, { ErrorLogger.d(it) })
    }

    override fun attachView(view: MapView2?) {
        super.attachView(view)
        refreshOrder()
    }

    override fun detachView(view: MapView2?) {
        super.detachView(view)
        // Drops the pending poll while no view is attached; the next attachView fetches the order
        // again at once.
        refreshTimer.cancel()
    }

    private fun refreshOrder() {
        if (requestInFlight || orderId == 0L) return
        requestInFlight = true
        // Only the error path reschedules here; after a success, onOrderLoaded decides whether to
        // poll again.
        subscribeSingle(orderProcessingUseCase.getOrderInfo(orderId), ::onOrderLoaded) {
            requestInFlight = false
            onError(it)
            scheduleRefresh()
        }
    }

    private fun scheduleRefresh() {
        refreshTimer.setFinishCallback { refreshOrder() }
        refreshTimer.start()
    }

    private fun onOrderLoaded(order: RideOrder) {
        requestInFlight = false
        this.order = order
        val state = OrderState.fromId(order.statusId)
        // The search of a prepaid order ran out: the user extends it or cancels the order
        if (order.needsProlongation) {
            order.createdAt = orderId
            router.navigateTo(OrderProlongationScreen(order))
            return
        }
        // The DONE, CANCELED and waiting branches leave the screen and schedule no further poll;
        // only the else branch keeps polling.
        when (state) {
            // newRootScreen clears the back stack, so pressing back on the completion screen
            // cannot return to this one.
            OrderState.DONE -> router.newRootScreen(OrderCompletionScreen(orderId))
            OrderState.CANCELED -> {
                viewState.dismissDialogs()
                viewState.showResultCancelOrder(R.string.order_state_canceled)
                router.newRootScreen(OrdersListScreen())
            }
            // The driver waits: the user is asked to come out until they say they are coming
            OrderState.WAIT.takeIf { !order.isComing } -> order.vehicle?.car.let { car ->
                router.replaceScreen(OrderWaitingScreen(WaitingCarInfo(car?.color, orderId, car?.let { "${it.brand} ${it.model}" }, car?.regNum)))
            }
            else -> {
                // Reached by every other state, and by WAIT once isComing is set. In that case
                // takeIf gives null, which never equals the non-null state, so the waiting branch
                // is skipped.
                val driverPoint = order.vehicle?.point
                val pickup = order.route.firstOrNull()?.address?.position
                // Only a SET order with both the car's point and a pickup gets its route requested
                // first. requestRoute then calls showOrder itself, on success and on failure
                // alike.
                if (driverPoint != null && pickup != null && state == OrderState.SET) requestRoute(driverPoint, pickup, state)
                else showOrder(state, order)
                scheduleRefresh()
            }
        }
    }

    // The driver's way to the pickup (GET 1.0/orders/{id}/path); the order is shown with or without it
    private fun requestRoute(from: GeoPoint, to: GeoPoint, state: OrderState) {
        val order = order ?: return
        // The camera frames the car and the pickup before the route arrives, so both stay in view
        // even if the request fails.
        viewState.setAutoZoom(listOf(from, to), 0f)
        subscribeSingle(appSettingsRepository.getOrderPath(orderId), { path: DistancePathNetworkModel ->
            val coordinates = path.path?.coordinates?.map { GeoPoint(it[1], it[0]) }
            if (!coordinates.isNullOrEmpty()) viewState.showRoutePolyline(coordinates, 0f)
            showOrder(state, order)
        }, {
            ErrorLogger.d(it)
            showOrder(state, order)
        })
    }

    private fun showOrder(state: OrderState, order: RideOrder) {
        // Read before orderState is set, so it is true only on the first call. The fixed-price
        // panel below opens by itself then, and not on later polls.
        val firstShow = orderState == null
        this.order = order
        this.orderState = state
        // the check and the address list follow the order's route and cost (stops and options change, jobs 29 and 30)
        if (order.route to order.cost.details != shownRoute) {
            shownRoute = order.route to order.cost.details
            viewState.activateWidget(order)
        }
        // The arrival estimate takes precedence. Without it, the scheduled time is shown as
        // formatDateTimeLabel's two parts joined by a space; without either, the line is empty.
        viewState.updateOrderStateDescription(state, order.driverArriveMinutes?.let { context.getString(R.string.estimate_minutes, it.toString()) }
            ?: order.time?.let { formatDateTimeLabel(context, it).run { "$first $second" } }.orEmpty())
        if (state == OrderState.CREATE) viewState.activateLottieAnimation()
        viewState.updateUiScreen(state)
        val car = order.vehicle?.car
        viewState.showOrderStateItemCarCont(car != null)
        order.vehicle?.point?.let { viewState.addDriverMarker(Driver(orderId, it, 0.0), true) }
        if (car != null) {
            viewState.updateCarAlias("${car.brand} ${car.model}")
            viewState.updateCarColor(car.color)
            viewState.updateCarRegNum(car.regNum)
            viewState.showDispatcherCallButton()
        } else {
            viewState.updateOrderStatusSearchInfoText(order.cost.amount.formatPrice() + " " + currencySign(order))
            viewState.hideDispatcherCallButton()
        }
        // Chat needs both a known path and an assigned car.
        if (chatPath != null && car != null) viewState.showChat() else viewState.hideChat()
        viewState.showComment(order.comment.orEmpty())
        order.paymentMethod?.let {
            viewState.setPaymentIconDrawable(it.iconRes)
            viewState.setPaymentText(when (it) {
                is PaymentPreference.CashPayment -> context.getString(it.titleRes)
                is PaymentPreference.PersonalAccountPayment -> context.getString(it.titleRes)
                is PaymentPreference.CardPayment -> "${it.cardName} ${it.maskedName}"
                else -> it.name.orEmpty()
            })
        }
        val cost = order.cost.fixed ?: order.cost.amount
        // Split on '.' and ',': "125.50" and "125,50" both give "125" and ".50", while "125" gives
        // an empty remainder.
        val parts = cost.formatPrice().split('.', ',')
        viewState.setCostInt(parts[0])
        viewState.setCostReminder(parts.getOrNull(1)?.let { ".$it" } ?: "")
        viewState.setSign(currencySign(order))
        order.discount?.let { viewState.setPaidByBonuses(it.formatPrice()) }
        if (state == OrderState.CANCELED || state == OrderState.DONE) viewState.hideEditOrderButton()
        else viewState.showEditOrderButton()
        // Hidden outside CREATE, for prepaid orders and when cost change is not allowed. Otherwise
        // it is opened only on the first show, so later polls leave it as the user left it.
        if (state != OrderState.CREATE || order.prepaid || !order.costChangeAllowed) viewState.hideFixPriceDialogSceneRoot()
        else if (firstShow) {
            viewState.showFixPriceDialogSceneRoot()
            viewState.showFixPriceButtonScene()
        }
    }

    /**
     * An empty sign falls back to the current service's name.
     */
    private fun currencySign(order: RideOrder) = order.cost.currencySign.ifEmpty { serviceRepository.getCurrentServiceName() }

    /**
     * Step for plus and minus; it is 1 when no order is loaded or the order has no step.
     */
    private fun costChangeStep(): BigDecimal = order?.costChangeStep ?: BigDecimal.ONE

    override fun onError(error: Throwable) {
        ErrorLogger.d(error)
    }

    // The toolbar's navigation button goes back to where the order was opened from
    fun onActionClicked() {
        refreshTimer.cancel()
        router.exit()
    }

    // Map buttons

    fun onZoomPlusClick() = viewState.cameraZoomPlus()

    fun onZoomMinusClick() = viewState.cameraZoomMinus()

    // Cancelling (DELETE 1.0/orders/{id}) after the "delete route" dialog

    fun onDeleteRouteConfirmed() {
        // On success, polling stops and the orders list becomes the root; a failure is only logged
        // and the screen stays.
        subscribeCompletable(orderProcessingUseCase.cancelOrder(orderId), {
            refreshTimer.cancel()
            viewState.showResultCancelOrder(R.string.order_state_canceled)
            router.newRootScreen(OrdersListScreen())
        }, ::onError)
    }

    // Calls: the service's call settings say whether the driver is dialled or asked to call back

    fun onCallClick() {
        // With a vehicle, the user picks whom to call; without one, only the dispatcher can be
        // reached.
        if (order?.vehicle != null) viewState.showChooseCallTypeDialog(Locale.getDefault())
        else onChooseDispatcherCallType()
    }

    fun onChooseDriverCallType() {
        val call = order?.vehicle?.call
        val phone = call?.numbers?.firstOrNull()
        // Dialling needs the setting "direct" and at least one number, of which the first is used.
        // Otherwise the server is asked to have the driver call back.
        if (call?.allow == "direct" && phone != null) viewState.showCallDriverDialer(phone)
        else viewState.showCallDriverViaServerDialog()
    }

    fun onCallDriverConfirmed() {
        subscribeCompletable(orderProcessingUseCase.requestDriverCall(orderId), {}, {
            ErrorLogger.d(it)
            viewState.showCallDriverErrorMessage()
        })
    }

    // The dispatcher is called as from the menu: MainPresenter follows the service's dispatcher call setting
    fun onChooseDispatcherCallType() {
        rxBusCommon.send(SlidingMenuEvent())
    }

    // Fixed price panel: plus and minus change the offer, only a changed offer is sent (fix-cost)

    fun onFixPriceDialogShown() {
        val order = order ?: return
        fixedPrice = order.cost.fixed ?: order.cost.amount
        viewState.setPriceFields(order.cost, costChangeStep(), currencySign(order))
    }

    fun onFixPriceDialogButtonPlusClick() {
        val order = order ?: return
        // There is no upper bound: an amount of 100 with step 5 gives 105, then 110.
        fixedPrice = (fixedPrice ?: order.cost.amount).add(costChangeStep())
        viewState.changeFixedPrice(fixedPrice!!, currencySign(order))
    }

    fun onFixPriceDialogButtonMinusClick() {
        val order = order ?: return
        val lowered = (fixedPrice ?: order.cost.amount).subtract(costChangeStep())
        // Never below the amount: at 105 with step 5 it drops to 100, and at 100 the result of 95
        // is raised back to 100.
        fixedPrice = lowered.max(order.cost.amount)
        viewState.changeFixedPrice(fixedPrice!!, currencySign(order))
    }

    fun onFixPriceDialogButtonDismissClick() {
        val order = order
        val price = fixedPrice
        viewState.showFixPriceButtonScene()
        fixedPrice = null
        // Nothing is sent without an order or a draft, or when the draft equals the current offer.
        // compareTo ignores scale, so 100 and 100.00 match.
        if (order == null || price == null || price.compareTo(order.cost.fixed ?: order.cost.amount) == 0) return
        subscribeCompletable(appSettingsRepository.setFixedPrice(orderId, price), {
            order.cost.fixed = price
            viewState.setCostInt(price.formatPrice())
        }, ::onError)
    }

    // The "change order" sheet

    fun onChangeOrderClick() {
        // Does nothing before the first showOrder; a missing order counts as not prepaid.
        val state = orderState ?: return
        viewState.showOrderChangeBottomSheet(state, order?.prepaid ?: false)
    }

    fun onChangePaymentClick() {
        viewState.dismissDialogs()
        router.navigateTo(PaymentSelectionScreen(orderId))
    }

    fun onAddressDetailsClick() {
        viewState.dismissDialogs()
        router.navigateTo(AddressDetailsEditScreen(orderId, order?.route?.firstOrNull()))
    }

    fun onChangeOptionsClick() {
        viewState.dismissDialogs()
        // Missing options are sent as an empty list.
        router.navigateTo(EditOrderOptionsScreen(OptionsWithOrderId(orderId, order?.options ?: ArrayList())))
    }

    fun onChangeCommentClick() {
        viewState.dismissDialogs()
        router.navigateTo(EditOrderCommentScreen(CommentWithOrderId(orderId, order?.comment)))
    }

    fun onDestinationAddressesClick() {
        viewState.dismissDialogs()
        router.navigateTo(ProcessingDestinationAddressesScreen(orderId, order?.route ?: emptyList()))
    }

    fun getChatPath(): String? = chatPath

    fun onChatClick() {
        // Does nothing until the chat path has arrived.
        chatPath?.let { router.navigateTo(ChatScreen(it, orderId)) }
    }
}
