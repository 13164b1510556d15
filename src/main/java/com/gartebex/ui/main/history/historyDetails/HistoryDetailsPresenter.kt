/*
 * Backs the screen for one finished order: each view attach loads that order's receipt and renders
 * it, and every bus event fetches route data to draw the path and point markers on the map.
 * setOrder must run before the view attaches, because both loads, and deletion, read the stored
 * order. The repeat actions take the first or last receipt point as the current location and
 * tariff, load the default service, rebuild the session from the receipt points and then navigate
 * to address entry or order creation. Receipt and service failures replace the screen with a fail
 * screen, while route and order-list errors are only logged.
 */
package com.gartebex.ui.main.history.historyDetails

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import app.bus.BusEvent
import app.map.MapCustomization
import app.bus.RxBusCommon
import app.data.remote.OrderApi
import app.data.remote.OrderHistoryStore
import app.data.remote.SessionStorage
import app.ui.events.formatPrice
import app.ui.events.isNetworkError
import app.geo.mapping.toLocation
import java.util.Collections
import logging.ErrorLogger
import app.ride.GeoPoint
import app.ride.Receipt
import app.ride.ServiceGroup
import app.ride.ShortOrderInfo
import moxy.InjectViewState
import app.network.model.DistancePathNetworkModel
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.checkout.map.HitchhikingView
import app.data.remote.currentServiceName

@InjectViewState
class HistoryDetailsPresenter(
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val userPreferences: ServiceRepository,
    private val orderUseCase: SessionStorage,
    private val historyUseCase: OrderHistoryStore,
    private val locationUpdater: AddressRepository,
    private val orderProcessingUseCase: OrderApi,
    private val orderInfoRepository: AppSettingsRepository,
    private val experimentFlags: AppSettingsRepository,
) : BasePresenter<HitchhikingView>() {

    /**
     * Set only through setOrder; while it is null, attachView, fetchOrderInfo and deleteOrder do
     * nothing.
     */
    private var order: ShortOrderInfo? = null
    /**
     * Holds the last receipt from renderDetails; the repeat actions and handleOrderAction read its
     * points, so they do nothing until a receipt has arrived.
     */
    private var details: Receipt? = null
    /**
     * attachView reloads the receipt on every attach, so this flag keeps hideLoading to the first
     * receipt only.
     */
    private var initialized = false

    fun setOrder(order: ShortOrderInfo?) {
        this.order = order
    }

    /**
     * Builds the route line from the path coordinates and the markers from the receipt points,
     * skipping points without a position; markers stay null if no receipt has loaded yet.
     */
    private fun showOrderDetails(route: DistancePathNetworkModel) {
        // Route coordinates come as [longitude, latitude] pairs
        val coordinates: ArrayList<GeoPoint>? = route.path?.coordinates?.map {
            // For example, the pair [37.6, 55.7] becomes latitude 55.7 and longitude 37.6.
            GeoPoint(latitude = it[1], longitude = it[0])
        }?.let(::ArrayList)
        val markers: ArrayList<GeoPoint>? = details?.points?.mapNotNull {
            it.addressRef.position
        }?.let(::ArrayList)
        viewState?.showTicket(
            MapCustomization(
                canCleanMap = false,
                markersList = markers,
                routeList = coordinates,
                isEnableDrag = true,
                boundsPadding = 40f,
                routeWidth = 3f,
                maxZoom = 20
            )
        )
        viewState.showEmptyState()
    }

    /**
     * Error path for loading the default service in the repeat actions; the fail screen carries
     * the receipt so it can return to this screen.
     */
    private fun onOrdersFailed(error: Throwable) {
        ErrorLogger.d(error)
        router.replaceScreen(
            FailScreen(
                FailScreenData(
                    previousScreenKey = "historyItemDetailsFragment",
                    isNetworkError = error.isNetworkError(),
                    previousScreenParcelable = details
                )
            )
        )
    }

    /**
     * A service whose kind is "stub" only shows its note and stops, leaving the session untouched.
     */
    private fun handleOrderAction(userServices: ServiceGroup, isRepeat: Boolean) {
        if (userServices.kind == "stub") {
            userServices.note?.apply(viewState::showToast)
            return
        }
        var skipStart = false
        details?.points?.apply {
            if (isRepeat) {
                // The reversal is done in place on details.points, so any later read of details
                // sees the reversed order.
                Collections.reverse(this)
            }
            // This is the first point after any reversal; first() throws NoSuchElementException if
            // the list is empty.
            val pendingOrder = details?.run {
                takeIf { points != null }
                    ?.points
                    ?.first()
            }
            pendingOrder?.apply(orderUseCase::setPendingOrder)
            orderUseCase.clearSession()
            // The first point is set apart once; every other point is added in order
            forEach {
                // Only the first element equal to the pending point is skipped; for points A, B, A
                // the pending point is A and the session gets B and then A.
                if (it == pendingOrder && !skipStart) {
                    skipStart = true
                } else {
                    orderUseCase.setCurrentOrder(it)
                }
            }
        }
        orderUseCase.resetUser()
        val hasSavedAddresses = orderUseCase.getSavedAddresses().isNotEmpty()

        // In both branches, a user outside basic mode with no saved addresses goes to address
        // entry first; otherwise a complete profile checks for existing orders before opening
        // order creation.
        if (experimentFlags.isProfileComplete()) {
            if (!userPreferences.isBasicMode() && !hasSavedAddresses) {
                openAddressDestination()
            } else {
                subscribe(
                    orderProcessingUseCase.getOrders(),
                    onSuccess = {
                        navigateToOrderCreation(it.isEmpty())
                    },
                    onError = {
                        ErrorLogger.d(it)
                    }
                )
            }
        } else {
            if (!userPreferences.isBasicMode() && !hasSavedAddresses) {
                openAddressDestination()
            } else {
                router.navigateTo(OrderCreationScreen("historyItemDetailsFragment"))
            }
        }
    }

    /**
     * Runs on every bus event; errors are only logged and no fail screen is shown.
     */
    private fun fetchOrderInfo() {
        order?.apply {
            subscribe(
                orderInfoRepository.loadOrderStatus(id),
                onSuccess = ::showOrderDetails,
                onError = ErrorLogger::d
            )
        }
    }

    /**
     * Error path for the receipt load in attachView; the fail screen carries the order rather than
     * the receipt.
     */
    private fun onOrderInfoFailed(error: Throwable) {
        ErrorLogger.d(error)
        router.replaceScreen(
            FailScreen(
                FailScreenData(
                    previousScreenKey = "historyItemDetailsFragment",
                    isNetworkError = error.isNetworkError(),
                    previousScreenParcelable = order
                )
            )
        )
    }

    private fun renderDetails(receipt: Receipt) {
        this.details = receipt
        if (!initialized) {
            viewState.hideLoading()
            initialized = true
        }
        viewState.showNotice(receipt.completionDate)
        viewState.showPassengers(receipt.points ?: arrayListOf())
        receipt.note?.apply(viewState::showText)
        // Routes and the payment dialog are shown only when the order state is 5.
        if (order?.state == 5) {
            viewState.showRoutes(
                routes = receipt.items ?: arrayListOf(),
                data = receipt
            )
            val serviceName = userPreferences.currentServiceName
            // Bonuses and total are passed as null when they are zero, so only non-zero amounts
            // get a text; toPay is always formatted and followed by the service name, for example
            // 120 becomes its formatted price plus that name.
            viewState.showDialog(
                receipt.paymentMethod,
                receipt.usedBonuses.takeIf { it.toFloat() != 0f }?.formatPrice()?.let { "$it $serviceName" },
                receipt.total.takeIf { it.toFloat() != 0f }?.formatPrice()?.let { "$it $serviceName" },
                "${receipt.toPay.formatPrice()} $serviceName",
            )
        }
    }

    /**
     * With no active orders, Cicerone's backTo returns to an order-creation screen already in the
     * stack, or to the root if none is there; otherwise a new one is pushed.
     */
    private fun navigateToOrderCreation(noActiveOrders: Boolean) {
        if (noActiveOrders) {
            router.backTo(OneScreenOrderCreation())
        } else {
            router.navigateTo(OneScreenOrderCreation())
        }
    }

    private fun openAddressDestination() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData(
                    screenKey = "historyItemDetailsFragment",
                    previousScreenKey = "historyItemDetailsFragment"
                )
            )
        )
    }

    /**
     * Requests the finished-order receipt again on every attach, so the screen is refreshed
     * whenever the view returns.
     */
    override fun attachView(view: HitchhikingView?) {
        super.attachView(view)
        order?.apply {
            subscribe(
                orderProcessingUseCase.getOrderInfoFinished(id),
                onSuccess = ::renderDetails,
                onError = ::onOrderInfoFailed
            )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribed here so the bus listener is registered once per presenter and not on every
        // attach.
        subscribeToBus(rxBusCommon, BusEvent::class.java, onSuccess = { fetchOrderInfo() })
    }

    /**
     * Sends a map customization with canCleanMap set so the drawn route is cleared before leaving.
     */
    fun clearAndExit() {
        viewState.showEmptyState()
        viewState?.showTicket(MapCustomization(canCleanMap = true))
        router.exit()
    }

    /**
     * After the deletion completes, the deleted id is stored in the history store and the screen
     * exits; errors are only logged.
     */
    fun deleteOrder() {
        order?.apply {
            subscribeCompletable(
                historyUseCase.deleteHistoryOrder(id),
                onNext = {
                    historyUseCase.setOrderId(order?.id)
                    router.exit()
                },
                onError = ErrorLogger::d
            )
        }
    }

    /**
     * Does nothing unless the first point's address has a position; that address becomes the
     * tariff and its position becomes the current location before the default service is loaded.
     */
    fun repeatFirstOrder() {
        val firstPoint = details?.run {
            takeIf { points != null }
                ?.points
                ?.first()
        }
        firstPoint?.addressRef?.run {
            position?.let { position ->
                val firstLocation = position.toLocation()
                orderUseCase.setTariff(this)
                locationUpdater.setCurrentLocation(firstLocation)
                subscribe(
                    userPreferences.loadDefaultService(),
                    onSuccess = {
                        handleOrderAction(
                            it,
                            isRepeat = false
                        )
                    },
                    onError = ::onOrdersFailed
                )
            }
        }
    }

    /**
     * Uses the last point, and its address needs a position; isRepeat reverses the points so this
     * destination becomes the pending start.
     */
    fun repeatLastOrder() {
        val lastPoint = details?.run {
            takeIf { points != null }
                ?.points
                ?.last()
        }
        lastPoint?.addressRef?.run {
            position?.let { position ->
                val lastLocation = position.toLocation()
                orderUseCase.setTariff(this)
                // Unlike repeatFirstOrder, the session is reloaded here, before the current
                // location is set.
                orderUseCase.reloadSession()
                locationUpdater.setCurrentLocation(lastLocation)
                subscribe(
                    userPreferences.loadDefaultService(),
                    onSuccess = {
                        handleOrderAction(
                            it,
                            isRepeat = true
                        )
                    },
                    onError = ::onOrdersFailed
                )
            }
        }
    }
}
