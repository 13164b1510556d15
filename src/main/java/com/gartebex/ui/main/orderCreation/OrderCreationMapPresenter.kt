package com.gartebex.ui.main.orderCreation

import android.location.Location
import app.bus.OrderRestrictionEvent
import app.bus.RxBusCommon
import app.bus.ServiceChangedEvent
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.AddressDetailsEditScreen
import com.gartebex.ui.navigation.AgreementScreen
import com.gartebex.ui.navigation.DestinationAddressesScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OrderProcessingScreen
import com.gartebex.ui.navigation.OrdersListScreen
import com.gartebex.ui.navigation.PaymentSelectionScreen
import com.gartebex.ui.navigation.RangeOptionsScreen
import com.gartebex.ui.navigation.ReplenishmentSelectionScreen
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.TimePickerScreen
import app.data.remote.AddressBookApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage
import app.ui.events.isNetworkError
import app.ui.events.toHiveApiException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.toPaymentMethod
import app.geo.mapping.toAccountRecord
import app.geo.mapping.toLocation
import md.taxiclub.client.R
import app.ride.AccountBalance
import app.ride.Address2
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.SearchMode
import app.ride.ServiceGroup
import app.ride.Tariff
import moxy.InjectViewState
import app.model.BalanceType
import payment.PaymentConstants
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.BonusRepository
import app.repository.PaymentRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.map2.TimerRegistry
import app.taxi.map.MapView2
import java.math.BigDecimal
import app.location.LocationState
import app.model.stored.StoredPlace
import app.geo.mapping.PaymentPreference

/**
 * Moxy presenter for the order creation map. It keeps the last drawn addresses and route points,
 * so the map is redrawn only when coordinates actually change.
 */
@InjectViewState
class OrderCreationMapPresenter(
    private val rxBusCommon: RxBusCommon,
    private val orderUseCase: SessionStorage,
    private val appSettings: AppSettingsRepository,
    private val profileUseCase: ProfileApi,
    private val bonusRepository: BonusRepository,
    private val paymentRepository: PaymentRepository,
    private val router: Router,
    private val serviceRepository: ServiceRepository,
    private val addressRepository: AddressRepository,
    myAddressesUseCase: AddressBookApi
) : MapPresenter<MapView2>(rxBusCommon, addressRepository, myAddressesUseCase, serviceRepository, router) {

    private var notificationsEnabled: Boolean = false
    private var verified: Boolean = false
    private var zoom: Float = 0f
    private var useLastLocation: Boolean = false
    private var awaitingLocation: Boolean = false
    private var accountBalance: AccountBalance? = null
    private var searchMode: SearchMode? = null
    private var orderInProgress: Boolean = false
    private var promoChecked: Boolean = false
    private val previousAddresses = ArrayList<Address2>()
    private val destinationPoints = ArrayList<GeoPoint>()
    private var returnScreen: String = "addressDestinationFragment"

    companion object {

        // True when the mode is now ADVANCED, no addresses are saved and the previous mode was a simple one
        private fun checkSearchModeChanged(presenter: OrderCreationMapPresenter): Boolean {
            val isAdvanced = presenter.serviceRepository.serviceMode == SearchMode.ADVANCED
            val shouldNavigate = isAdvanced && presenter.orderUseCase.savedAddresses.isEmpty() &&
                (presenter.searchMode == SearchMode.SIMPLE || presenter.searchMode == SearchMode.SIMPLE_ADVANCED ||
                    presenter.searchMode == SearchMode.ADVANCED_SIMPLE)
            // Storing the current mode here makes the check fire once per switch into ADVANCED. A
            // second call with no mode change returns false.
            presenter.searchMode = presenter.serviceRepository.serviceMode
            return shouldNavigate
        }

        private fun routerOf(presenter: OrderCreationMapPresenter): Router = presenter.router

        private fun setAccountBalance(presenter: OrderCreationMapPresenter, balance: AccountBalance?) {
            presenter.accountBalance = balance
        }

        private fun handleServiceGroup(presenter: OrderCreationMapPresenter, group: ServiceGroup) {
            when (group.kind) {
                "service" -> {
                    presenter.loadServiceItems()
                    // A default tariff is picked only when the session has no config yet. It is
                    // the group's first item, so an existing choice is never overwritten.
                    if (!group.items.isNullOrEmpty() && presenter.orderUseCase.config == null) {
                        val firstItem = group.items!!.first()
                        presenter.updateSessionTime(firstItem.id)
                    }
                }
                "stub" -> routerOf(presenter).exit()
            }
        }

        private fun onLocationReady(presenter: OrderCreationMapPresenter) {
            if (presenter.awaitingLocation) {
                presenter.useLastLocation = true
                presenter.updateUserLocation()
                presenter.awaitingLocation = false
            }
        }

        private fun handleOrderError(presenter: OrderCreationMapPresenter, e: Throwable) {
            // Cleared before branching so the order button works again after any failure.
            presenter.orderInProgress = false
            val apiException = e.toHiveApiException()
            when {
                // These two API codes get their own dialogs. Any other error, including one that
                // is not an API exception, replaces this screen with the fail screen.
                apiException?.code == -10070 -> presenter.viewState.showRestrictionDialog()
                apiException?.code == -40195 -> presenter.viewState.showOrderLimitDialog()
                else -> routerOf(presenter).replaceScreen(
                    FailScreen(
                        FailScreenData(
                            previousScreenKey = "departureMapFragment",
                            isNetworkError = e.isNetworkError()
                        )
                    )
                )
            }
        }

        private fun handleOrderCreated(presenter: OrderCreationMapPresenter, orderId: Long) {
            presenter.orderInProgress = false
            val vm = presenter.orderUseCase
            // The session and counter are cleared before navigating, so returning here starts a
            // fresh order.
            vm.clearSession()
            vm.clearCounter()
            // For unverified users the orders list becomes the root, so the processing screen is
            // pushed on top of it.
            if (!presenter.verified) {
                routerOf(presenter).newRootScreen(OrdersListScreen())
            }
            routerOf(presenter).navigateTo(OrderProcessingScreen(orderId))
        }

        fun onAccountBalance(presenter: OrderCreationMapPresenter, balance: AccountBalance) = setAccountBalance(presenter, balance)

        fun onServiceGroup(presenter: OrderCreationMapPresenter, group: ServiceGroup) = handleServiceGroup(presenter, group)
    }

    private fun refreshMap(addresses: ArrayList<Address2>, points: ArrayList<GeoPoint>) {
        // With both addresses and route points, the route and address markers are drawn. Otherwise
        // only the departure point is shown.
        if (addresses.isNotEmpty() && points.isNotEmpty()) {
            viewState.clearMap()
            val savedAddresses = orderUseCase.savedAddresses
            viewState.setMapZoom(zoom)
            if (destinationPoints.isNotEmpty() && savedAddresses.isNotEmpty()) {
                val savedPoints = destinationPoints
                val allPoints = ArrayList<GeoPoint>()
                // Markers are built in this order: the route's first point (if the first address
                // has a position), the position of every address not equal to the last, then the
                // route's last point (if the last address has a position).
                if (savedAddresses.first().position != null) {
                    allPoints.add(savedPoints.first())
                }
                savedAddresses.filter { it != savedAddresses.last() }.forEach { address ->
                    address.position?.let { allPoints.add(it) }
                }
                if (savedAddresses.last().position != null) {
                    allPoints.add(savedPoints.last())
                }
                viewState.drawRoute(destinationPoints, allPoints)
                // Once the user's location is ready it takes priority over fitting the route in
                // view. resetLastLocation turns this off again.
                if (useLastLocation) {
                    viewState.showUserLocation(addressRepository.lastLocation)
                } else {
                    viewState.fitRoute(destinationPoints, zoom)
                }
            } else if (savedAddresses.isNotEmpty()) {
                val firstPosition = savedAddresses.first().position
                if (firstPosition != null) {
                    val location = Location("firstAddressLocation").apply {
                        latitude = firstPosition.latitude
                        longitude = firstPosition.longitude
                    }
                    if (useLastLocation) {
                        viewState.showUserLocation(addressRepository.lastLocation)
                    } else {
                        viewState.moveCamera(location)
                    }
                }
            }
        } else {
            // Without a departure order nothing is drawn and the map is left as it was.
            val addressRef = orderUseCase.currentOrder?.addressRef ?: return
            viewState.clearMap()
            viewState.setMapZoom(zoom)
            addressRef.position?.let { position ->
                viewState.drawRoute(emptyList(), listOf(position))
                if (!useLastLocation) {
                    viewState.moveCamera(position.toLocation())
                }
            }
        }
    }

    private fun updateCounter() {
        viewState.setPhoneIndicator(!orderUseCase.phone.isNullOrBlank())
        orderUseCase.orderList?.let { orders ->
            val count = orders.size
            // A count of zero shows an empty label rather than "0". A null list leaves the label
            // untouched.
            viewState.setCounterText(if (count > 0) count.toString() else "")
        }
    }

    /**
     * A blank title falls back to the session token, which is empty when none is stored.
     */
    private fun refreshAddressText(address: Address2): String =
        if (!address.titleAndSubtitle.first.isBlank()) address.titleAndSubtitle.first else orderUseCase.token

    private fun updateViewState() {
        val savedAddresses = orderUseCase.savedAddresses
        if (savedAddresses.isEmpty()) {
            viewState.hideDestinations()
            viewState.clearDestinationText()
            viewState.setDestinationHint(R.string.to_vojge)
        } else {
            viewState.showDestinations()
            viewState.setDestinationTextColor(R.color.colorTextDark)
            // Several addresses are joined with " # " and no trailing separator: A, B, C gives "A
            // # B # C".
            val addressText = if (savedAddresses.size > 1) {
                val textValue = StringBuilder()
                savedAddresses.forEachIndexed { index, address ->
                    textValue.append(refreshAddressText(address))
                    textValue.append(if (index != savedAddresses.size - 1) " # " else "")
                }
                textValue.toString().trim()
            } else {
                refreshAddressText(savedAddresses[0])
            }
            savedAddresses.lastOrNull()?.finestComponent?.name?.let { viewState.setDestinationTitle(it) }
            viewState.setDestinationsText(savedAddresses.size, addressText)
            if (orderUseCase.isLoggedIn) {
                viewState.showLoggedInState()
            }
        }
        orderUseCase.currentOrder?.let { order ->
            viewState.showDepartureAddress(order, orderUseCase.isLoggedIn)
            if (orderUseCase.isLoggedIn) {
                viewState.showLoggedInState()
            }
        }
        updateCounter()
        val currentAddresses = orderUseCase.savedAddresses
        // Only latitude and longitude are compared; titles are ignored. A different size counts as
        // changed, and so does an empty previous list, so a cleared list always forces a redraw.
        val changed = !(previousAddresses.size == currentAddresses.size && previousAddresses.isNotEmpty() &&
            previousAddresses.withIndex().all { (index, address) ->
                val other = currentAddresses[index]
                address.position?.latitude == other.position?.latitude &&
                    address.position?.longitude == other.position?.longitude
            })
        if (changed) {
            previousAddresses.clear()
            previousAddresses.addAll(orderUseCase.savedAddresses)
            refreshMap(previousAddresses, destinationPoints)
        }
    }

    fun applyEstimation(
        tariff: Tariff,
        estimation: EstimationOrder,
        points: List<GeoPoint>,
        distance: Double?
    ) {
        // A null estimation token is stored as an empty string.
        orderUseCase.setLanguage(estimation.estimationToken.orEmpty())
        val timeParams = estimation.tokenTTLSeconds
        if (timeParams != null) {
            // A timer already running under id 6 is cancelled before a new one starts
            if (TimerRegistry.TimerController(6).running() != null) {
                TimerRegistry.cancel(6)
            }
            val timer = TimerRegistry.TimerController(6)
            timer.setFinishCallback(ViewStateResetAction(this))
            // The timer fires one second before the token lifetime ends: a TTL of 60 gives 59
            // seconds.
            timer.setDelaySeconds(timeParams.toInt() - 1)
            timer.start()
        }
        val hint = if (tariff.hint != null && tariff.hint!!.isNotEmpty()) {
            // A null or empty hint becomes null, which the view shows as empty text. Longer hints
            // are cut to 26 characters, then trimmed.
            tariff.hint!!.take(26).trim()
        } else {
            null
        }
        viewState.showTariffHint(hint)
        // Null or non-positive distances are not shown. Otherwise the value is divided by 1000
        // with one decimal: 12345 gives "12.3", using the default locale's separator.
        if (distance != null && distance > 0) {
            viewState.showDistance(String.format("%.1f", distance / 1000))
        }
        // Same rule as the address cache: an empty current list or any coordinate difference
        // triggers a redraw.
        val pointsChanged = !(destinationPoints.size == points.size && destinationPoints.isNotEmpty() &&
            destinationPoints.withIndex().all { (index, point) ->
                point.latitude == points[index].latitude && point.longitude == points[index].longitude
            })
        if (pointsChanged) {
            destinationPoints.clear()
            destinationPoints.addAll(points)
            refreshMap(previousAddresses, destinationPoints)
        }
        // Cleared before updateSessionTime. The counter is set again only if the session holds an
        // order list.
        viewState.setCounterText("")
        updateSessionTime(tariff.id)
    }

    fun refreshRoute() {
        refreshMap(previousAddresses, destinationPoints)
    }

    fun openReplenishment() {
        router.navigateTo(ReplenishmentSelectionScreen())
    }

    fun openPayment() {
        // Payment selection needs notifications enabled or a verified profile. Otherwise the
        // agreement screen opens and returns here.
        if (notificationsEnabled || verified) {
            router.navigateTo(PaymentSelectionScreen())
        } else {
            router.navigateTo(AgreementScreen("orderCreationScreenFragment"))
        }
    }

    fun showOptionsAt(index: Int) {
        serviceRepository.serviceOptions?.let {
            viewState.showOptions(index, it)
        }
    }

    fun openTimePicker() {
        router.navigateTo(TimePickerScreen())
    }

    fun setZoom(value: Float) {
        zoom = value
        // The marker centre is shifted by half the bottom panel height.
        viewState.setMarkerOffset(zoom / 2)
        viewState.setMapZoom(zoom)
    }

    fun setReturnScreen(screen: String?) {
        if (screen != null) {
            returnScreen = screen
        }
    }

    fun initOrder() {
        // A new order starts with cash payment. The service change is posted before the saved
        // service is cleared and the default one loaded.
        orderUseCase.setLocation(CashPayment(0).toAccountRecord())
        rxBusCommon.post(ServiceChangedEvent())
        serviceRepository.clearSavedService()
        execute(serviceRepository.loadDefaultService(), { handleServiceGroup(this, it) }, { })
        viewState.setClientAddress(CashPayment(0))
    }

    fun updateSessionTime(time: Long) {
        orderUseCase.setSessionTime(time)
        updateCounter()
    }

    override fun attachView(view: MapView2?) {
        // Read on every attach, so changes made on the agreement screen are seen on return.
        notificationsEnabled = profileUseCase.isNotificationsEnabled
        verified = profileUseCase.isVerified
        super.attachView(view)
        val clientAddress = orderUseCase.location
        viewState.setClientAddress(clientAddress)
        val hasService = serviceRepository.serviceId != "none"
        // The balance is needed only where onOrderClicked checks it: non-contractor payment, a
        // selected service and an unverified profile.
        if (clientAddress.kind != "contractor" && hasService && !verified) {
            execute(bonusRepository.loadBalance(), { setAccountBalance(this, it) }, { })
        }
        // A value of "0" means no scheduled time. A "relative" value is a millisecond offset from
        // now: "900000" gives now plus 15 minutes.
        if (orderUseCase.tariff.value != "0") {
            val timeValue = orderUseCase.tariff
            val timeString = if (timeValue.type == "relative") {
                (System.currentTimeMillis() + timeValue.value.toLong()).toString()
            } else {
                timeValue.value
            }
            viewState.setOrderTime(timeString)
            viewState.showOrderTime()
        }
        if (orderUseCase.savedAddresses.isEmpty()) {
            viewState.showEmptyDestinations()
        }
        updateViewState()
        // Runs the search mode check on every attach, so a switch into ADVANCED made elsewhere
        // opens the destination picker here.
        observeDestinations()
    }

    /**
     * Emptying the cache makes updateViewState treat the addresses as changed and redraw the map.
     */
    override fun onResetMap() {
        previousAddresses.clear()
        updateViewState()
    }

    fun toggleButtons() {
        if (appSettings.isNotificationsEnabled && appSettings.isTermsAccepted) {
            viewState.showPermissionsGranted()
        } else {
            viewState.showPermissionsMissing()
        }
    }

    fun resetLastLocation() {
        useLastLocation = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the estimation timer so its callback cannot act on a destroyed presenter.
        TimerRegistry.cancel(6)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        orderUseCase.clearLocation()
        // Only Located states pass. onLocationReady acts only while checkLocationPermissions has
        // set awaitingLocation, and clears that flag once handled.
        addressRepository.getLocationStream()
            .filter { it is LocationState.Located }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onLocationReady(this) }
            .addTo(compositeDisposable)
        subscribeToEvent(rxBusCommon, OrderRestrictionEvent::class.java) {
            viewState.showRestrictionDialog()
        }
        setScreenKey("orderCreationScreenFragment")
        // Seeds the mode that the first checkSearchModeChanged call compares against. Without it,
        // the first attach would compare against null and never navigate.
        searchMode = serviceRepository.serviceMode
    }

    fun loadServiceItems() {
        val options = serviceRepository.serviceOptions
        // Without options, the default service is loaded and its handler calls back in here.
        // Services are shown only once a config exists.
        if (options == null) {
            execute(serviceRepository.loadDefaultService(), { handleServiceGroup(this, it) }, { })
            return
        }
        if (orderUseCase.config != null) {
            viewState.showServices(orderUseCase.selectedService, options)
        }
    }

    private fun observeDestinations() {
        compositeDisposable.add(Single.fromCallable { checkSearchModeChanged(this) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    routerOf(this).navigateTo(
                        AddressDestinationScreen(
                            GeocodingScreenData(
                                screenKey = "addressDestinationFragment",
                                previousScreenKey = "departureMapFragment",
                                isDestinationAddressRequired = true
                            )
                        )
                    )
                }
            }) { e -> e.printStackTrace() })
    }

    fun openRouterFromSearch() {
        orderUseCase.apply {
            clearSession()
            clearCounter()
        }
        // In SIMPLE mode the way back leads to the departure map, except when coming from history
        // item details.
        if (serviceRepository.serviceMode == SearchMode.SIMPLE && returnScreen != "historyItemDetailsFragment") {
            returnScreen = "departureMapFragment"
        }
        router.backTo(Screens.createFrom(returnScreen))
    }

    fun openDestinationAddress() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData(
                    screenKey = "addressDestinationFragment",
                    previousScreenKey = "orderCreationScreenFragment"
                )
            )
        )
    }

    fun onOrderClicked() {
        if (verified) {
            createOrder()
        } else if (notificationsEnabled) {
            val defaultAmount = PaymentConstants.defaultAmount
            // The promo is requested once per presenter and the click handler re-runs on success.
            // The flag is set first so the re-run goes on to the balance check. After an error the
            // next click also proceeds.
            if (!promoChecked && serviceRepository.isServiceEnabled == true) {
                promoChecked = true
                execute(paymentRepository.currentPromo, { onOrderClicked() }, { })
                return
            }
            // Contractor payment or no service skips the balance check entirely.
            if (orderUseCase.location.kind == "contractor" || serviceRepository.serviceId == "none") {
                createOrder()
            } else {
                val balance = accountBalance
                // No balance loaded counts as not covering. VOLUNTARY compares the lower bound
                // with the balance, other types use the first history entry. For example, lower
                // bound 10 and balance 25 shows the balance dialog instead of ordering.
                val balanceCovers = if (balance == null) {
                    false
                } else if (balance.type == BalanceType.VOLUNTARY) {
                    balance.lowerBound != null && balance.lowerBound!!.compareTo(balance.balance) <= 0
                } else {
                    val history = balance.history
                    history != null && history.isNotEmpty() && history[0].compareTo(balance.balance) <= 0
                }
                if (balanceCovers) {
                    viewState.showBalanceDialog()
                } else {
                    // When the balance does not cover, the order goes out with a zero balance.
                    orderUseCase.setBalance(BigDecimal.ZERO)
                    createOrder()
                }
            }
        } else {
            router.navigateTo(AgreementScreen("orderCreationScreenFragment"))
        }
    }

    private fun createOrder() {
        // Guards against double submission. Both result handlers reset the flag.
        if (orderInProgress) return
        orderInProgress = true
        orderUseCase.getOrderObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleOrderCreated(this, it) }, { handleOrderError(this, it) })
            .addTo(compositeDisposable)
    }

    fun openDestinationList() {
        // With zero or one address, the single address editor opens at the last index (-1 when the
        // list is empty). With more addresses, the list screen opens.
        if (orderUseCase.savedAddresses.size <= 1) {
            val previousSource = "orderCreationScreenFragment"
            // The destination is required only in ADVANCED mode.
            val isStartupScreen = serviceRepository.serviceMode == SearchMode.ADVANCED
            val pos = orderUseCase.savedAddresses.size - 1
            val data = GeocodingScreenData(
                screenKey = "addressDestinationFragment",
                previousScreenKey = previousSource,
                isDestinationAddressRequired = isStartupScreen,
                currentAddressPosition = pos
            )
            router.navigateTo(AddressDestinationScreen(data))
        } else {
            router.navigateTo(DestinationAddressesScreen())
        }
    }

    fun openAddressDetails() {
        // Edits the existing departure when one exists, otherwise opens an empty editor.
        val screen = orderUseCase.currentOrder?.let { AddressDetailsEditScreen(clientAddressForEdit = it) }
            ?: AddressDetailsEditScreen()
        router.navigateTo(screen)
    }

    fun updateUserLocation() {
        val location = addressRepository.lastLocation
        viewState.moveCamera(location)
        viewState.showUserLocation(location)
    }

    fun openRangeOptions() {
        router.navigateTo(RangeOptionsScreen())
    }

    fun resetOrder() {
        orderUseCase.resetOrder()
        viewState.clearOrderDetails()
        viewState.collapseOrderDetails()
    }

    fun openDepartureAddress(selectedAddress: String) {
        router.navigateTo(
            AddressDepartureScreen(
                GeocodingScreenData(
                    screenKey = "addressDepartureFragment",
                    currentAddressPosition = 0,
                    selectedAddress = selectedAddress
                )
            )
        )
    }

    fun checkLocationPermissions() {
        // Either missing setting arms awaitingLocation so the camera jumps to the user once
        // located. Notifications are requested only after terms are accepted; otherwise terms are
        // requested first.
        if (!appSettings.isTermsAccepted || !appSettings.isNotificationsEnabled) {
            appSettings.setCardSaved(true)
            awaitingLocation = true
        }
        if (!appSettings.isNotificationsEnabled && appSettings.isTermsAccepted) {
            viewState.requestNotificationsPermission()
        } else if (!appSettings.isTermsAccepted) {
            viewState.requestTermsAcceptance()
        }
    }

    // The names the screen's handlers call
    fun selectTariff(tariffId: Long) = updateSessionTime(tariffId)

    fun changeTariffPosition(position: Int) = showOptionsAt(position)

    /**
     * Dismissing the balance dialog goes straight to order creation, without repeating the balance
     * check.
     */
    fun hideInDebtAlert() = createOrder()

    fun showEstimate(tariff: Tariff?, estimation: EstimationOrder?, points: List<GeoPoint>?, distance: Double?) {
        // Nothing is applied without both a tariff and an estimation. Null points count as an
        // empty route.
        if (tariff != null && estimation != null) applyEstimation(tariff, estimation, points.orEmpty(), distance)
    }

    // Closing the in-debt / not-enough-money dialog leaves the order creation screen
    fun onDebtCloseClick() {
        router.exit()
    }

    // The route the fragment styled: drawn on the map with the addresses numbered along it
    fun setRoute(route: app.ride.Polyline, addressPositions: List<GeoPoint>) {
        viewState.showRoutePolyline(route.points, route.strokeWidth)
        // Markers are numbered from 0 in list order.
        addressPositions.forEachIndexed { index, point -> viewState.addMarkersCircleAddress(index, point) }
    }
}

// The getters of the session and repositories under the property names this presenter reads them by
private val SessionStorage.config get() = getConfig()
private val SessionStorage.savedAddresses get() = getSavedAddresses()
private val SessionStorage.currentOrder get() = getCurrentOrder()
private val SessionStorage.phone get() = getPhone()
private val SessionStorage.orderList get() = getOrderList()
private val SessionStorage.token get() = getToken().orEmpty()
private val SessionStorage.isLoggedIn get() = isLoggedIn()
private val SessionStorage.tariff get() = getTariff()
/**
 * -1 when no config is stored, so showServices then finds no matching tariff.
 */
private val SessionStorage.selectedService get() = getConfig()?.id ?: -1L
// The stored payment method; cash when none is stored
private val SessionStorage.location get() = (getLocation() ?: StoredPlace()).toPaymentMethod()
private val ServiceRepository.serviceMode get() = getServiceMode()
private val ServiceRepository.serviceOptions get() = getServiceOptions()
private val ServiceRepository.serviceId get() = getServiceId()
private val ServiceRepository.isServiceEnabled get() = isServiceEnabled()
private val ProfileApi.isNotificationsEnabled get() = isNotificationsEnabled()
private val ProfileApi.isVerified get() = isVerified()
private val AppSettingsRepository.isNotificationsEnabled get() = isNotificationsEnabled()
private val AppSettingsRepository.isTermsAccepted get() = isTermsAccepted()
private val AddressRepository.lastLocation get() = getLastLocation()
private fun BonusRepository.loadBalance() = getUserProfile()
private val PaymentRepository.currentPromo get() = getCurrentPromo()
private fun TimerRegistry.cancel(timerId: Int) = TimerRegistry.TimerController(timerId).cancel()
private fun TimerRegistry.TimerController.running() = getTimer()

// The view commands (MapView2, MapViewState) under the names this presenter calls them by.
// Its "zoom" is the height of the bottom panels: the map's bottom padding.
private fun MapView2.setMapZoom(padding: Float) = setCopyrightOverlayPaddingBottom(padding)
private fun MapView2.setMarkerOffset(padding: Float) = setYCentrePaddingByDp(padding)
private fun MapView2.fitRoute(points: List<GeoPoint>, padding: Float) = setAutoZoom(points, padding)
private fun MapView2.drawRoute(route: List<GeoPoint>, addressPoints: List<GeoPoint>) = buildRoute(route, addressPoints)
private fun MapView2.showUserLocation(location: Location) = showCurrentLocationMarker(location)
private fun MapView2.moveCamera(location: Location) = moveMapToPoint(location)
private fun MapView2.setPhoneIndicator(commentSet: Boolean) = showOrHideCommentCheckMark(commentSet)
private fun MapView2.setCounterText(count: String) = showOptionsCount(count)
private fun MapView2.hideDestinations() = hideAddAddressIcon()
private fun MapView2.showDestinations() = showAddAddressIcon()
private fun MapView2.showEmptyDestinations() = hideDistance()
private fun MapView2.clearDestinationText() = hideCityDestinationAddress()
private fun MapView2.setDestinationHint(textRes: Int) = setDestinationAddress(textRes)
private fun MapView2.setDestinationTextColor(colorRes: Int) = setColorDestinationText(colorRes)
private fun MapView2.setDestinationTitle(city: String) = setCityDestinationAddress(city)
private fun MapView2.setDestinationsText(count: Int, text: String) = showDestinationAddresses(count, text)
// Departure and destination in one city: neither city is shown
private fun MapView2.showLoggedInState() {
    hideCityDestinationAddress()
    hideCityAddress()
}
private fun MapView2.showTariffHint(hint: String?) = setCostAndShortDescription(hint.orEmpty())
private fun MapView2.showOptions(index: Int, tariffs: List<Tariff>) = showTariffDescriptionDialog(index, tariffs)
/**
 * The index is -1 when no tariff has the selected id.
 */
private fun MapView2.showServices(selectedTariffId: Long, tariffs: List<Tariff>) =
    showTariffs(tariffs.indexOfFirst { it.id == selectedTariffId }, tariffs)
private fun MapView2.setClientAddress(payment: PaymentPreference.PaymentItem) = showPayPrefer(payment)
private fun MapView2.setOrderTime(time: String) = showOrderTimeDelay(time)
private fun MapView2.showOrderTime() = showToBook()
private fun MapView2.clearOrderDetails() = hideOrderTimeDelay()
private fun MapView2.collapseOrderDetails() = showToOrder()
private fun MapView2.showBalanceDialog() = showBonuses()
private fun MapView2.showPermissionsGranted() = enableMyLocationButton()
private fun MapView2.showPermissionsMissing() = disableMyLocationButton()
private fun MapView2.requestNotificationsPermission() = requestGpsPermission()
private fun MapView2.requestTermsAcceptance() = requestGeocodingPermission()
