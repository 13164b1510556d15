/*
 * Presenter for editing an order's options: it shows the options passed in, sends each selection
 * change to the server, and polls the order's status. Polling runs through timer 2 of
 * TimerRegistry and through order notification events, and both go through loadOrder, where a flag
 * allows one request at a time. A status-1 result or a failed request restarts the timer.
 * setOrderOptionsData has to be called before the first attach, or nothing is shown or polled.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import app.ui.events.isNetworkError
import app.ui.events.toHiveApiException
import logging.ErrorLogger
import app.ride.OptionsWithOrderId
import app.ride.RideOrder
import moxy.InjectViewState
import app.network.model.OptionIdsNetworkModel
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import app.map2.TimerRegistry
import app.data.remote.OrderApi
import views.EditOrderOptionsView

@InjectViewState
class EditOrderOptionsPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val orderProcessingUseCase: OrderApi,
    private val signProvider: ServiceRepository
) : BasePresenter<EditOrderOptionsView>() {

    private var orderOptionsData: OptionsWithOrderId? = null

    /**
     * Set while a getOrderInfo request is running. It is cleared on error and on status 1, and
     * stays set once the screen has been replaced.
     */
    private var orderLoadStarted = false

    override fun attachView(view: EditOrderOptionsView) {
        super.attachView(view)
        val timer2Controller = TimerRegistry.TimerController(2)
        // Loads at once only when timer 2 reports no timer; otherwise the timer's finish callback
        // does the load.
        if (timer2Controller.getTimer() == null){
            orderOptionsData?.orderId?.let { orderId ->
                loadOrder(orderId)
            }
        }
    }

    override fun detachView(view: EditOrderOptionsView?) {
        super.detachView(view)
        // Stops polling while no view is attached.
        TimerRegistry.TimerController(2).cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        orderOptionsData?.options?.let { optionsOrder ->
            viewState.showOptions(signProvider.getCurrentServiceName(), optionsOrder)
        }
        orderOptionsData?.let { data ->
            TimerRegistry.TimerController(2).apply {
                setFinishCallback { loadOrder(data.orderId) }
                start()
            }
            subscribeEvent(rxBusCommon, OrderNotificationEvent::class.java) {
                loadOrder(data.orderId)
            }
        }
    }

    fun setOrderOptionsData(orderOptions: OptionsWithOrderId?) {
        orderOptionsData = orderOptions
    }

    fun navigateToOrderProcessing() {
        router.replaceScreen(
            OrderProcessingScreen(idOrderInfo = orderOptionsData?.orderId)
        )
    }

    fun updateOptionSelection(optionId: Long, isSelected: Boolean) {
        orderOptionsData?.options?.let { options ->
            options.find { it.id == optionId }?.selected = isSelected
            // Sends every selected id, not just the changed one, in list order: with options 1, 2,
            // 3 and 1 and 3 selected, selecting 2 sends [1, 2, 3].
            val selectedOptionIds = ArrayList(options.filter { it.selected }.map { it.id })
            // A successful edit needs no handling because the local selection was already changed
            // above.
            orderOptionsData?.orderId?.let { id ->
                subscribe(orderProcessingUseCase.editOrder(id, OptionIdsNetworkModel(selectedOptionIds)), onSuccess = { _ -> }, onError = {
                    handleError(it)
                })
            }
        }
    }

    // Загружает заказ, если загрузка ещё не запущена
    private fun loadOrder(orderId: Long) {
        if (!orderLoadStarted) {
            orderLoadStarted = true
            subscribe(orderProcessingUseCase.getOrderInfo(orderId), onSuccess = { orderInfo ->
                handleOrderInfo(orderId, orderInfo)
            }, onError = {
                ErrorLogger.d(it)
                orderLoadStarted = false
                TimerRegistry.TimerController(2).apply {
                    // Retries the same order id when timer 2 next finishes.
                    setFinishCallback { loadOrder(orderId) }
                    start()
                }
            })
        }
    }

    private fun handleError(it: Throwable) {
        val hiveApiException = it.toHiveApiException()
        // Error code -10015 leads to order processing instead of the fail screen.
        if (hiveApiException?.code == -10015){
            navigateToOrderProcessing()
        } else {
            ErrorLogger.d(it)
            // Without options data, the error is logged and no navigation happens.
            orderOptionsData?.let { _orderOptionsData ->
                val failData = FailScreenData("editOrderOptionsFragment", previousScreenParcelable = _orderOptionsData, isNetworkError = it.isNetworkError())
                router.replaceScreen(FailScreen(failData))
            }
        }
    }

    private fun handleOrderInfo(orderId: Long, orderInfo: RideOrder) {
        // Any status other than 1 leaves this screen for order processing; status 1 keeps polling.
        if (orderInfo.statusId != 1) {
            router.replaceScreen(OrderProcessingScreen(idOrderInfo = orderId))
        } else {
            TimerRegistry.TimerController(2).apply {
                setFinishCallback { loadOrder(orderId) }
                start()
            }
            // Cleared so the next timer or event poll can start a request.
            orderLoadStarted = false
        }
    }
}
