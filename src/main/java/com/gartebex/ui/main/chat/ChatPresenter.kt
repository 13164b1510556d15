/*
 * Drives the chat screen from the order's state. initChat stores the order id and chat path, and
 * onFirstViewAttach uses them to fetch the order info and tell the view to show the chat.
 * OrderInfoHandler starts a 2-second timer for the SET, WAIT and WORK states, and when the timer
 * finishes it loads the order info again, so polling continues while the order stays active. Any
 * other state asks the view for its empty state, which leads back to the orders. Errors from the
 * remote calls are only logged.
 */
package com.gartebex.ui.main.chat

import chat.ChatView
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import logging.ErrorLogger
import app.ride.RideOrder
import moxy.InjectViewState
import app.data.remote.OrderApi
import ru.terrakok.cicerone.Router
import app.order.OrderState
import app.map2.TimerRegistry

@InjectViewState
class ChatPresenter constructor(
    private val orderProcessingUseCase: OrderApi,
    private val router: Router,
) : BasePresenter<ChatView>() {

    private var orderId: Long? = null
    private var chatPath: String? = null

    fun navigateBackToOrders() {
        orderId?.let { orderId ->
            TimerRegistry.TimerController(2).cancel()
            execute(
                orderProcessingUseCase.getDriverLocation(orderId),
                NoOpAction,
                LogErrorHandler
            )
            // Cicerone replaces the whole back stack, leaving the orders list as root with the
            // order processing screen on top of it.
            router.newRootChain(
                OrdersListScreen(),
                OrderProcessingScreen(orderId)
            )
        }
    }

    fun refresh() {
        orderProcessingUseCase.resetOrder()
    }

    /**
     * Must run before onFirstViewAttach, which reads these fields. navigateBackToOrders and
     * loadOrderInfo read them too.
     */
    fun initChat(orderId: Long, chatPath: String) {
        this.orderId = orderId
        this.chatPath = chatPath
        execute(
            orderProcessingUseCase.getDriverLocation(orderId),
            NoOpAction,
            LogErrorHandler
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        orderProcessingUseCase.stopTracking()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Clears the orders before fetching the order info.
        orderProcessingUseCase.clearOrders()
        orderId?.let { orderId ->
            executeWithResult(
                orderProcessingUseCase.getOrderInfo(orderId),
                OrderInfoHandler(this),
                ThrowableLogger
            )
        }
        // A null path skips showMessage, but an empty string still reaches the view.
        chatPath?.let {
            viewState.showMessage(it)
        }
    }

    /**
     * Reached only from the timer callback, through the companion's loadOrderInfo and
     * LoadOrderInfoAction.
     */
    private fun loadOrderInfo() {
        orderId?.let { orderId ->
            executeWithResult(
                orderProcessingUseCase.getOrderInfo(orderId),
                OrderInfoHandler(this),
                ThrowableLogger
            )
        }
    }

    companion object {
        class OrderInfoHandler(private val presenter: ChatPresenter) : Function1<RideOrder, Unit> {
            override fun invoke(orderInfo: RideOrder) {
                val status = OrderState.fromId(orderInfo.statusId)
                // States that fromId maps to none of the three active values fall into else.
                when (status) {
                    OrderState.SET -> {
                        tracking(2)
                    }

                    OrderState.WAIT -> {
                        tracking(2)
                    }

                    OrderState.WORK -> {
                        tracking(2)
                    }

                    else -> {
                        presenter.viewState.showEmptyState()
                    }
                }
            }

            // Loads the order info again once the timer finishes, while the order is still active
            private fun tracking(delaySeconds: Int) {
                // Each poll makes a new timer. For example, WAIT starts a 2-second timer, its
                // finish calls getOrderInfo, and the result comes back to a new OrderInfoHandler
                // that checks the state again.
                val timer = TimerRegistry.TimerController(delaySeconds).apply {
                    setFinishCallback(LoadOrderInfoAction(presenter))
                }
                timer.start()
            }
        }

        private fun loadOrderInfo(presenter: ChatPresenter) {
            presenter.loadOrderInfo()
        }

        private class LoadOrderInfoAction(private val presenter: ChatPresenter) : Function0<Unit> {
            override fun invoke() {
                loadOrderInfo(presenter)
            }
        }

        /**
         * The error handler for executeWithResult. LogErrorHandler does the same job for execute.
         */
        private object ThrowableLogger : Function1<Throwable, Unit> {
            override fun invoke(throwable: Throwable) {
                ErrorLogger.logError(throwable)
            }
        }

    }


    private object LogErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            ErrorLogger.logError(throwable)
        }
    }

    /**
     * The success callback for getDriverLocation, because that result is not used.
     */
    private object NoOpAction : Function0<Unit> {
        override fun invoke() {

        }
    }

}
