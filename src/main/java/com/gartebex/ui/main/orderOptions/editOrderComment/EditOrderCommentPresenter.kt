/*
 * Drives the comment editor and keeps order info fresh while a view is attached. The first attach
 * shows the stored comment, starts a timer whose finish calls loadOrderInfo, and loads on order
 * push events. Each successful load starts another timer, so loading repeats until detachView
 * cancels the timer. A later attach resumes loading only if getTimer reports no timer. Submitting
 * sends the comment through changeOrder and replaces the screen with order processing on success,
 * or with a fail screen on error.
 */
package com.gartebex.ui.main.orderOptions.editOrderComment

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import app.data.remote.OrderApi
import app.data.remote.SessionStorage
import app.ride.CommentWithOrderId
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import app.ui.events.isNetworkError
import logging.ErrorLogger
import moxy.InjectViewState
import app.network.model.CommentNetworkModel
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry
import views.EditOrderCommentView

@InjectViewState
class EditOrderCommentPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderUseCase: SessionStorage,
    private val orderProcessingUseCase: OrderApi
) : BasePresenter<EditOrderCommentView>() {

    private companion object {
        /**
         * The error is logged first; the fail screen is shown only when orderData exists, and it
         * carries that data and a network-error flag taken from the throwable.
         */
        private fun EditOrderCommentPresenter.showFailScreen(throwable: Throwable) = ErrorLogger.d(throwable).also {
            orderData?.let {
                router.replaceScreen(
                    FailScreen(
                        FailScreenData(
                            "editOrderCommentFragment",
                            previousScreenParcelable = it,
                            isNetworkError = throwable.isNetworkError()
                        )
                    )
                )
            }
        }

        private fun EditOrderCommentPresenter.openOrderProcessing(orderId: Long) {
            // The keyboard is hidden while the screen object is built, before replaceScreen runs.
            router.replaceScreen(OrderProcessingScreen(orderId).also {
                viewState.hideKeyboard()
            })
        }

        private fun EditOrderCommentPresenter.loadOrderInfo(orderId: Long) {
            // The flag drops overlapping calls: a push event that arrives while a request is in
            // flight finds it true and is ignored.
            if (!orderInfoRequested) {
                orderInfoRequested = true
                orderProcessingUseCase
                    .getOrderInfo(orderId)
                    .run { executeRequest(this, { onOrderInfoLoaded(orderId) }, { ErrorLogger.d(it) }) }
            }
        }

        private fun EditOrderCommentPresenter.onOrderInfoLoaded(orderId: Long) {
            // After a successful load, a new timer is started whose finish loads again, and the
            // flag is cleared so that load can run.
            TimerRegistry.TimerController(2)
                .apply {
                    setFinishCallback { loadOrderInfo(orderId) }
                }
                .start()
                .also {
                    orderInfoRequested = false
                }
        }

    }

    /**
     * Set by the fragment from its arguments; while it is null, back, submit and loading do
     * nothing.
     */
    var orderData: CommentWithOrderId? = null

    // Prevents starting a new order info request while one is in progress
    private var orderInfoRequested = false

    override fun attachView(view: EditOrderCommentView) {
        super.attachView(view)
        // When getTimer returns null, no timer is pending, so loading restarts at once for the
        // current order.
        TimerRegistry.TimerController(2)
            .takeIf {
                it.getTimer() == null
            }
            ?.run {
                orderData?.also { orderData ->
                    loadOrderInfo(orderData.orderId)
                }
            }
    }

    override fun detachView(view: EditOrderCommentView) {
        super.detachView(view)
        // Cancelling on detach stops the timer-and-load cycle while no view is shown.
        TimerRegistry.TimerController(2).cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The comment part of orderData is shown only when it is non-null, while the order id
        // always starts the timer and the event subscription.
        orderData?.also { (comment, orderId) ->
            comment?.let { viewState.showComment(it) }
            TimerRegistry.TimerController(2)
                .apply {
                    setFinishCallback { loadOrderInfo(orderId) }
                }
                .start()
            subscribeToEvent(rxBusCommon, OrderNotificationEvent::class.java) { pushOrderStatus ->
                pushOrderStatus.orderId()?.apply { loadOrderInfo(this) }
            }
        }
    }

    fun onCommentChanged(textComment: String) {
        orderUseCase.token = textComment

        // Non-empty text calls hideCloseIcon, and empty text calls showCloseIcon.
        if (textComment.isNotEmpty())
            viewState.hideCloseIcon()
        else
            viewState.showCloseIcon()
    }

    fun onBackRequested() {
        viewState.hideKeyboard()
        // With no orderData, only the keyboard is hidden and the screen stays.
        orderData?.also {
            router.replaceScreen(OrderProcessingScreen(it.orderId))
        }
    }

    fun onSubmitComment() {
        orderData?.also { (_, orderId) ->
            orderProcessingUseCase
                .changeOrder(
                    id = orderId,
                    commentNetworkModel = CommentNetworkModel(
                        comment = orderUseCase.phone.orEmpty()
                    )
                )
                .run {
                    // On success the screen goes to order processing for the same orderId; on
                    // failure showFailScreen handles the throwable.
                    executeRequest(this, { openOrderProcessing(orderId) }, { showFailScreen(it) })
                }
        }
    }
}
