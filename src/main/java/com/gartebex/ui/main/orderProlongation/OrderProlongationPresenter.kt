/*
 * Drives the prolongation screen for one ride order. The order passed to setOrderInfo is shown as
 * a list of route addresses, and its status is then polled through OrderApi. A poll starts when a
 * TimerController finish callback fires, when an order notification arrives on the bus, or in
 * attachView when getTimer returns null. The requestInFlight flag keeps at most one status request
 * open. Status 1 on a prepaid order re-arms the timer with RetryProlongationAction; any other
 * result, and the outcome of cancelling or prolonging, returns to the processing screen.
 */
package com.gartebex.ui.main.orderProlongation

import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import logging.ErrorLogger
import moxy.InjectViewState
import app.ui.prolongation.ProlongationView
import app.ride.RideOrder
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry.TimerController
import app.data.remote.OrderApi

@InjectViewState
class OrderProlongationPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderProcessingUseCase: OrderApi
) : BasePresenter<ProlongationView>() {

    // Заказ, переданный из фрагмента
    private var orderInfo: RideOrder? = null

    // Идентификатор текущего заказа
    var orderId: Long = 0
        /**
         * Readable so RetryProlongationAction can pass it back into refreshOrderInfo; only
         * setOrderInfo changes it.
         */
        private set

    /**
     * Set before a status request and cleared on both its success and error paths; while true,
     * further loadOrderInfo calls are dropped, not queued.
     */
    private var requestInFlight: Boolean = false

    /**
     * Передает презентеру объект заказа.
     */
    fun setOrderInfo(order: RideOrder) {
        orderInfo = order
        // This value is the id sent to getOrderInfo, cancelOrder and loadOrderPage, and the one
        // given to OrderProcessingScreen.
        orderId = order.createdAt
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Показываем маршрут из orderInfo (если он передан)
        orderInfo?.let { order ->
            if (order.route.isNotEmpty()) {
                viewState.showAddresses(order.route.map { it.addressRef })
            }
        }

        // Если переданы данные — запускаем таймер
        orderInfo?.let {
            TimerController(2).run {
                // The callback reads the orderId property when the timer finishes, not when it is
                // set up.
                setFinishCallback { refreshOrderInfo(orderId) }
                start()
            }
        }

        // Подписка на события уведомлений
        subscribeEvent(rxBusCommon, OrderNotificationEvent::class.java) {
            // Events without an id are ignored; a present id is used as is, without comparing it
            // to orderId.
            it.orderId?.let { id -> refreshOrderInfo(id.toLong()) }
        }
    }

    override fun attachView(view: ProlongationView?) {
        super.attachView(view)
        val timer = TimerController(2)
        // Если таймер уже работает, повторную загрузку не запускаем
        if (timer.getTimer() == null && orderInfo != null) {
            loadOrderInfo(orderId)
        }
    }

    override fun detachView(view: ProlongationView?) {
        super.detachView(view)
        // Останавливаем таймер заказа
        TimerController(2).cancel()
    }

    /**
     * Delegates to loadOrderInfo, so the in-flight and missing-order guards still apply to every
     * caller.
     */
    fun refreshOrderInfo(orderId: Long) {
        loadOrderInfo(orderId)
    }

    private fun loadOrderInfo(orderId: Long) {
        // Example: a notification arriving while a timer-triggered request is pending returns here
        // and is not retried later.
        if (requestInFlight || orderInfo == null) return
        requestInFlight = true
        subscribeSingle(
            orderProcessingUseCase.getOrderInfo(orderId),
            ::onOrderInfoLoaded,
            {
                requestInFlight = false
                ErrorLogger.d(it)
            }
        )
    }

    private fun onOrderInfoLoaded(orderInfo: RideOrder) {
        // The parameter shadows the orderInfo field, so only the server result is checked.
        // Example: status 1 and prepaid re-arms the timer; status 1 without prepaid navigates
        // away.
        if (orderInfo.statusId == 1 && orderInfo.prepaid) {
            TimerController(2).run {
                setFinishCallback(RetryProlongationAction(this@OrderProlongationPresenter))
                start()
            }
        } else {
            openProcessingScreen()
        }
        // The error path in loadOrderInfo clears the flag separately.
        requestInFlight = false
    }

    private fun openProcessingScreen() {
        orderInfo?.let {
            // Cicerone's backTo returns to an OrderProcessingScreen in the back stack instead of
            // pushing a new one.
            router.backTo(OrderProcessingScreen(orderId))
        }
    }

    fun cancelOrder() {
        orderInfo?.let {
            subscribeCompletable(
                orderProcessingUseCase.cancelOrder(orderId),
                ::openProcessingScreen,
                ::onCancelError
            )
        }
    }

    /**
     * A failed cancel is logged and still leads to the processing screen, so the user leaves
     * either way.
     */
    private fun onCancelError(error: Throwable) {
        ErrorLogger.d(error)
        openProcessingScreen()
    }

    /**
     * duration and orderId go to loadOrderPage; its result is ignored, and success and failure
     * both navigate away.
     */
    fun prolongOrder(duration: Int) {
        orderInfo?.let {
            subscribeSingle(
                orderProcessingUseCase.loadOrderPage(duration, orderId),
                { openProcessingScreen() },
                ::onProlongError
            )
        }
    }

    private fun onProlongError(error: Throwable) {
        ErrorLogger.d(error)
        openProcessingScreen()
    }
}
