/*
 * Drives the waiting screen for an order with an assigned car. The WaitingCarInfo set before
 * attach is shown, and the order's status is polled through OrderApi with the id it carries. A
 * poll starts on a TimerController finish, on an order notification from the bus, or in attachView
 * when getTimer returns null. The requestInFlight flag keeps at most one request open. While the
 * status is 3 the timer is re-armed with RetryOrderInfoAction; any other status replaces this
 * screen with the processing screen.
 */
package com.gartebex.ui.main.orderWaitingScreen

import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import logging.ErrorLogger
import moxy.InjectViewState
import app.ride.RideOrder
import app.ride.WaitingCarInfo
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry.TimerController
import app.data.remote.OrderApi
import waiting.OrderWaitingView

@InjectViewState
class OrderWaitingPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderProcessingUseCase: OrderApi
) : BasePresenter<OrderWaitingView>() {

    private var carInfo: WaitingCarInfo? = null
    /**
     * True from the start of a status request until its result or error is handled; loads
     * requested in between are dropped.
     */
    private var requestInFlight = false

    fun setCarInfo(carInfo: WaitingCarInfo) {
        this.carInfo = carInfo
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        carInfo?.let {
            viewState.showCarInfo(it)
            TimerController(2).run {
                // Here `it` is the carInfo captured at setup, so the timer reloads that order's
                // id.
                setFinishCallback { refreshOrderInfo(it.orderId) }
                start()
            }
        }

        subscribeEvent(rxBusCommon, OrderNotificationEvent::class.java) {
            // The event's id is used without comparing it to carInfo.orderId.
            it.orderId?.let { id -> refreshOrderInfo(id.toLong()) }
        }
    }

    override fun attachView(view: OrderWaitingView?) {
        super.attachView(view)
        if (TimerController(2).getTimer() == null && carInfo != null) {
            // The let repeats the null check because a mutable property cannot be smart-cast.
            carInfo?.let { loadOrderInfo(it.orderId) }
        }
    }


    override fun detachView(view: OrderWaitingView?) {
        super.detachView(view)
        // Останавливаем таймер заказа
        TimerController(2).cancel()
    }

    fun refreshOrderInfo(orderId: Long) {
        loadOrderInfo(orderId)
    }

    private fun loadOrderInfo(orderId: Long) {
        // Without carInfo nothing is loaded, which also lets onOrderInfoLoaded rely on it.
        if (requestInFlight || carInfo == null) return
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
        carInfo?.let {
            // Example: status 3 re-arms the timer with RetryOrderInfoAction for the same carInfo;
            // any other status, say 5, replaces the screen.
            if (orderInfo.statusId != 3) {
                // replaceScreen swaps out this screen, so back navigation does not return to
                // waiting.
                router.replaceScreen(OrderProcessingScreen(it.orderId))
            } else {
                TimerController(2).run {
                    setFinishCallback(RetryOrderInfoAction(this@OrderWaitingPresenter, it))
                    start()
                }
            }
            // Reset after either branch, inside the let.
            requestInFlight = false
        }
    }

    fun cancelOrder() {
        carInfo?.let {
            val orderId = it.orderId
            // The returned value is discarded; success and failure both end on the processing
            // screen.
            subscribeSingle(
                orderProcessingUseCase.getOrderRoute(orderId),
                { onCancelSuccess() },
                ::onCancelError
            )
        }
    }

    private fun onCancelSuccess() {
        carInfo?.let {
            router.replaceScreen(OrderProcessingScreen(it.orderId))
        }
    }

    private fun onCancelError(error: Throwable) {
        // Errors are logged, then handled the same way as success.
        ErrorLogger.d(error)
        carInfo?.let {
            router.replaceScreen(OrderProcessingScreen(it.orderId))
        }
    }

}
