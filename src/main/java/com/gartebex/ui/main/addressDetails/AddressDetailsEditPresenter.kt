/*
 * Drives the address details screen in one of two modes set by the fragment. With an order id, it
 * loads the order from OrderApi, re-fetches it on a timer and on each OrderNotificationEvent, and
 * saves details remotely. With a ClientAddress, it shows that address and saves details into
 * SessionStorage. Every fetch result flows to handleOrderInfo, which either leaves for order
 * processing or re-arms the timer. setOrderId or setClientAddress must run before
 * onFirstViewAttach for polling to start.
 */
package com.gartebex.ui.main.addressDetails

import addressview.AddressDetailsEditView
import app.map2.TimerRegistry.TimerController
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import collections.CollectionUtils
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import app.db.model.MyAddressEntity
import app.ui.events.isNetworkError
import logging.ErrorLogger
import app.geo.mapping.toRecord
import app.ride.ClientAddress
import app.ride.RideOrder
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry
import app.data.remote.AddressBookApi
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage

@InjectViewState
class AddressDetailsEditPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val profileUseCase: ProfileApi,
    private val orderUseCase: SessionStorage,
    private val myAddressesUseCase: AddressBookApi,
    private val orderProcessingUseCase: OrderApi,
) : BasePresenter<AddressDetailsEditView>() {
    private var orderId: Long? = null
    private var clientAddress: ClientAddress? = null
    /**
     * Set while a fetch is in flight, so the timer and notifications cannot start overlapping
     * requests; handleOrderInfo clears it when an order id is set.
     */
    private var loading = false

    private fun fetchOrder(orderId: Long) {
        if (loading) return
        // Skips fetching in client-address mode, since setClientAddress nulls orderId.
        if (this.orderId == null) return
        loading = true
        orderProcessingUseCase.fetchOrderInfo(orderId)
            .subscribeSingle(
                { handleOrderInfo(it) },
                { handleSaveError(it) }
            )
    }

    override fun attachView(view: AddressDetailsEditView?) {
        super.attachView(view)
        val t = TimerRegistry.TimerController(2)
        val timer = t.getTimer()
        // When getTimer() returns null and an order is set, fetches at once; a successful fetch
        // then re-arms the timer in handleOrderInfo.
        if(timer == null && orderId != null)  fetchOrder(orderId!!)
    }

    override fun detachView(view: AddressDetailsEditView?) {
        super.detachView(view)
        // Stops polling while no view is attached, using the same argument 2 as the calls that
        // start the timer.
        TimerRegistry.TimerController(2).cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // перезапрашиваем заказ по таймеру и по уведомлению о заказе
        if (orderId != null) {
            val oi = orderId!!
            val t = TimerRegistry.TimerController(2)
            t.setFinishCallback {  fetchOrder(oi) }
            t.start()
            subscribe(rxBusCommon, OrderNotificationEvent::class.java) { orderNotificationInfo ->
                fetchOrder(oi)
            }
        }
    }

    private fun handleOrderInfo(order: RideOrder) {
        val oid = this.orderId
        if (oid != null) {
            // Example: statusId 3 replaces this screen with order processing, while statusId 1, 2
            // or 7 keeps editing and schedules the next fetch.
            if (order.statusId != 1
                && order.statusId != 2
                && order.statusId != 7
            ) {
                router.replaceScreen(OrderProcessingScreen(oid))
            } else {
                // повторный запрос заказа по таймеру
                val t = TimerRegistry.TimerController(2)
                t.setFinishCallback { fetchOrder(oid) }
                t.start()
                // Only the first successful load fills the view, so later polls do not overwrite
                // what the user has typed.
                if (clientAddress == null) {
                    val clientRoute = CollectionUtils.first(order.route)
                    val addressRef = clientRoute.addressRef
                    clientAddress = clientRoute
                    viewState.showAddressDetails(clientRoute.details)
                    val addressTitle: String = addressRef.title
                    val addressStr = if (addressTitle.isEmpty()) addressRef.fullAddress else addressTitle
                    viewState.showAddressName(addressStr)
                }
            }
            loading = false
        }
    }

    private fun handleLoadError(e: Throwable) {
        ErrorLogger.d(e)
        viewState.hideKeyboard()
        // navigateTo keeps this screen beneath the fail screen, unlike the replaceScreen in
        // handleSaveError.
        val failData = FailScreenData(previousScreenKey = "addressDetailsEditFragment", previousScreenData = orderId)
        router.navigateTo(FailScreen(failData))
    }

    private fun handleSaveError(e: Throwable) {
        ErrorLogger.d(e)
        val failData = FailScreenData(previousScreenKey = "addressDetailsEditFragment", previousScreenData = orderId, isNetworkError = e.isNetworkError())
        router.replaceScreen(FailScreen(failData))
    }

    fun saveAddressDetails(details: ClientAddress.Details) {
        viewState.hideKeyboard()
        // With an order, the update goes to the server and the screen leaves only on success;
        // otherwise the details are stored through SessionStorage and the screen exits at once.
        if (orderId != null) {
            orderProcessingUseCase.updateOrderOption(orderId!!, details)
                .subscribeSingle(
                    { navigateAfterSave() },
                    { handleLoadError(it) }
                )

        } else {
            orderUseCase.setOrderOption(details)
            navigateAfterSave()
        }
    }

    fun navigateAfterSave() {
        // An order screen is replaced by order processing instead of popped; a screen opened with
        // a client address just exits.
        if (orderId != null) {
            viewState.hideKeyboard()
            router.replaceScreen(OrderProcessingScreen(orderId!!))
        } else {
            router.exit()
        }
    }

    fun addToMyAddresses(details: ClientAddress.Details) {
        // Does nothing until an address is known, that is before the first order load or without
        // setClientAddress.
        val address = clientAddress ?: return
        address.updateDetails(details)
        // The entity takes flat, entrance and comment from address.details after updateDetails,
        // and a failed save is only logged.
        myAddressesUseCase.saveAddress(
                MyAddressEntity(
                    0L,
                    "",
                    address.addressRef.toRecord(),
                    address.details.flat,
                    address.details.entrance,
                    address.details.comment,
                    address.pickupPointIdValue
                )
            )
            .subscribeCompletable(
                { viewState.showAddedToMyAddress() },
                { ErrorLogger.d(it) }
            )
    }

    fun setClientAddress(clientAddress: ClientAddress) {
        // Clearing orderId stops fetchOrder and onFirstViewAttach from polling.
        orderId = null
        this.clientAddress = clientAddress
        viewState.showAddressDetails(clientAddress.details)
        val addressTitle: String = clientAddress.addressRef.title
        viewState.showAddressName(addressTitle.ifEmpty { clientAddress.addressRef.fullAddress })
        if (!profileUseCase.isNotificationsEnabled()) {
            viewState.showAddToMyAddressButton()
        }
    }

    fun setOrderId(orderId: Long) {
        // Must be assigned before fetchOrder, whose guard returns when this.orderId is null.
        this.orderId = orderId
        // Clearing the address lets handleOrderInfo fill the view from the first route entry of
        // the loaded order.
        clientAddress = null
        fetchOrder(orderId)
    }

    // The toolbar's navigation action
    fun onActionClicked() = navigateAfterSave()
}
