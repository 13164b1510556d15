/*
 * A Moxy presenter for a one-screen taxi order on a map: map callbacks inherited from MapPresenter
 * pick the departure under the pin, and the order's destinations and route geometry come from the
 * SessionStorage held as orderUseCase. Each attachView reads the profile flags that gate ordering
 * and payment, then rebuilds the view in updateUi. onFirstViewAttach subscribes once to the
 * location stream, the AddressSelectedEvent and ErrorEvent bus events, and the estimation count
 * stream. Price estimates arrive through onPriceUpdated, which replaces the route points, redraws
 * through updateRoute and restarts a lifetime timer. onNextClick leads to subscribeOrderCreation.
 * The one-line functions at the end map the view's callback names onto these handlers.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.location.Location
import app.bus.AddressSelectedEvent
import app.bus.ErrorEvent
import app.bus.RouteClearedEvent
import app.bus.RxBusCommon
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
import com.gartebex.ui.navigation.TimePickerScreen
import app.model.AppConfig
import app.model.BalanceType
import app.ui.events.toErrorMessage
import app.ui.events.toHiveApiException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.geo.mapping.PaymentPreference
import app.geo.mapping.toLocation
import app.geo.mapping.toAccountRecord as toOrderPayment
import app.geo.mapping.toPaymentMethod as toPaymentPreference
import md.taxiclub.client.R
import app.ride.AccountBalance
import app.ride.Address2
import app.ride.ClientAddress
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.PickupPointMarker
import app.ride.SearchMode
import app.ride.Tariff
import app.ride.VisibleRectangle
import moxy.InjectViewState
import app.map.PinState
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.BonusRepository
import app.repository.NearestDriversRepository
import app.repository.PaymentRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.order.map.OneScreenOrderCreationView
import app.map2.TimerRegistry
import app.data.remote.AddressBookApi
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.RouteOrderApi
import app.data.remote.SessionStorage
import java.math.BigDecimal

/**
 * Only myAddressesUseCase is not stored as a property. It goes straight to MapPresenter, together
 * with the bus, address repository, service repository and router, which this class also keeps for
 * itself.
 */
@InjectViewState
class OneScreenOrderCreationPresenter(
    private val rxBusCommon: RxBusCommon,
    private val orderUseCase: SessionStorage,
    private val appSettings: AppSettingsRepository,
    private val profileUseCase: ProfileApi,
    private val bonusRepository: BonusRepository,
    private val paymentRepository: PaymentRepository,
    private val router: Router,
    private val serviceRepository: ServiceRepository,
    private val addressRepository: AddressRepository,
    private val estimationsUseCase: RouteOrderApi,
    private val orderProcessingUseCase: OrderApi,
    private val nearestDriversRepository: NearestDriversRepository,
    myAddressesUseCase: AddressBookApi
) : MapPresenter<OneScreenOrderCreationView>(rxBusCommon, addressRepository, myAddressesUseCase, serviceRepository, router) {

    /**
     * Starts at 0 and, through onZoomChanged, only grows unless force is set. updateRoute passes
     * it to the view and uses it to draw the GPS path.
     */
    private var zoomLevel: Float = 0f

    /**
     * Set by the first location emission after locationRequested and cleared by
     * stopFollowingLocation. While it is true, updateRoute moves the user marker to the device
     * location instead of drawing the route path or centring on the first address.
     */
    private var followLocation = false
    /**
     * This flag and isVerified are copied from profileUseCase on every attachView. Together they
     * decide whether the order, payment and search actions proceed or lead to the agreement
     * screen.
     */
    private var notificationsEnabled = false
    private var isVerified = false
    /**
     * In attachView, when notifications are off, this takes the value of isVerified. onOrdersClick
     * and isDrawerAvailable read it.
     */
    internal var ordersMode = false
    /**
     * Becomes true on the first onMapReady and never resets here. After that, each attachView
     * reloads the nearby vehicles.
     */
    private var wasResumed = false
    /**
     * Makes onAddressResolved select the departure only once per camera settle.
     * onCameraMoveStarted clears it, and updateUi sets it when it centres on the current order.
     */
    private var pickupSelected = false
    /**
     * One-shot request set by onPaymentCheck. The next location stream emission turns on
     * followLocation, recentres and clears it.
     */
    private var locationRequested = false
    internal var balance: AccountBalance? = null
    private var currentServiceType: SearchMode? = null
    /**
     * Blocks a second createOrder call while one is in flight. Both the success and the error
     * callback clear it.
     */
    private var isLoadingOrder = false
    /**
     * Address delivered by AddressSelectedEvent. selectDepartureAddress uses it once in preference
     * to its argument, then clears it.
     */
    private var selectedClientAddress: ClientAddress? = null
    /**
     * Disposed before each new loadDefaultService request, so at most one such request is active
     * at a time.
     */
    private var servicesSubscription: Disposable? = null
    /**
     * The last id passed to onServiceSelected. Repeating the same id does nothing, which stops
     * onPriceUpdated from resetting the price on every estimate.
     */
    private var previousPickupId: Long? = null
    /**
     * Set when onNextClick starts the promo request. While it is set, later clicks skip the promo
     * step and go straight to the payment checks.
     */
    private var isPriceLoading = false
    /**
     * Cleared by the first camera idle or by onMapReady, and set again when the camera starts
     * moving. The "service" branch of subscribePickupPoints shows the Ready pin and the options
     * menu only while it is false.
     */
    private var isInitialLaunch = true
    /**
     * Makes onResume centre on the device location only on its first call.
     */
    private var needsInitialLocation = true
    private val compassEnabled: Boolean = true
    private val trackingEnabled: Boolean = true
    /**
     * Local copy of the session's saved destinations. updateUi compares it with the session by
     * coordinates to avoid redrawing an unchanged route. Empty means the screen is still choosing
     * the departure.
     */
    private val addresses: MutableList<Address2> = mutableListOf()
    /**
     * Route geometry from the latest estimate. It is replaced only when onPriceUpdated receives
     * different coordinates.
     */
    private val points = mutableListOf<GeoPoint>()

    /**
     * With destinations present, the resolved pin address is ignored: the screen switches to
     * destination mode, collapses the sheet and reloads vehicles (unfiltered) when the current
     * order has a point. Without destinations, the first resolution after a camera move becomes
     * the departure, and later ones only show the Ready pin.
     */
    override fun onAddressResolved(address: ClientAddress) {
        if (addresses.isNotEmpty()) {
            setDestinationMode(true)
            viewState.collapseSheet()
            val currentOrder = orderUseCase.currentOrder
            if (currentOrder != null) {
                val dropoff = currentOrder.addressRef
                if (dropoff != null && dropoff.point != null) {
                    loadPickupPoints(null)
                }
            }
        } else {
            if (!pickupSelected) {
                pickupSelected = true
                selectDepartureAddress(address)
            } else {
                viewState.showOrderDetails(PinState.Ready)
            }
        }
    }

    /**
     * After the base handling, the first pickup address whose pickupPointIdValue equals the marker
     * id becomes the departure. Nothing happens when there are no destinations or no address
     * matches.
     */
    override fun onPickupPointClick(point: PickupPointMarker) {
        super.onPickupPointClick(point)
        if (addresses.isNotEmpty()) {
            for (address in pickupAddresses()) {
                if (point.id == address.pickupPointIdValue) {
                    selectDepartureAddress(address)
                    return
                }
            }
        }
    }

    override fun isTrackingEnabled(): Boolean {
        return trackingEnabled
    }

    override fun isCompassEnabled(): Boolean {
        return compassEnabled
    }

    /**
     * Returns true only when the service mode is ADVANCED, the session has no saved addresses, the
     * mode recorded by the previous call was SIMPLE, SIMPLE_ADVANCED or ADVANCED_SIMPLE, and the
     * user is not verified. Example: previous SIMPLE and now ADVANCED with no addresses gives
     * true; a second call then sees ADVANCED as the previous mode and gives false.
     */
    private fun computeSearchFlag(): Boolean {
        val mode = serviceRepository.getServiceMode()
        var hasAddresses = false
        if (mode == SearchMode.ADVANCED) {
            val savedAddresses = orderUseCase.savedAddresses
            if (savedAddresses.isEmpty()) {
                val prevMode = currentServiceType
                hasAddresses = prevMode == SearchMode.SIMPLE || prevMode == SearchMode.SIMPLE_ADVANCED || prevMode == SearchMode.ADVANCED_SIMPLE
            }
        }
        val result = hasAddresses && !isVerified
        // Recording the mode here is a side effect that makes the result depend on the previous
        // call, so calling this twice changes the outcome.
        currentServiceType = mode
        return result
    }

    /**
     * Guarded by isLoadingOrder so repeated taps start at most one order request. Work runs on io,
     * and results are delivered on the main thread.
     */
    private fun subscribeOrderCreation() {
        if (!isLoadingOrder) {
            isLoadingOrder = true
            val disposable = orderUseCase.createOrder()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { orderId ->
                        isLoadingOrder = false
                        // The session and its counter are cleared before navigating, so returning
                        // to this screen starts from an empty order.
                        orderUseCase.clearSession()
                        orderUseCase.clearCounter()
                        // For unverified users the orders list becomes the new root beneath the
                        // processing screen, so Back from processing lands there. Verified users
                        // keep their current back stack.
                        if (!isVerified) {
                            router.newRootScreen(OrdersListScreen())
                        }
                        router.navigateTo(OrderProcessingScreen(orderId))
                    },
                    { error ->
                        isLoadingOrder = false
                        val hiveException = error.toHiveApiException()
                        // Two specific API error codes are handled on this screen: one shows an
                        // error and the other expands the sheet. Every other failure, including
                        // errors that are not API exceptions, goes to the next branch.
                        if (hiveException != null && hiveException.code == -10070) {
                            viewState.showError()
                        } else if (hiveException != null && hiveException.code == -40195) {
                            viewState.expandSheet()
                        } else {
                            // replaceScreen swaps this screen for the failure screen instead of
                            // stacking it, and passes the error text along.
                            router.replaceScreen(FailScreen(FailScreenData("departureMapFragment", previousScreenDataString = error.toErrorMessage())))
                        }
                    }
                )
            compositeDisposable.add(disposable)
        }
    }

    private fun subscribeDestinationDialog() {
        // computeSearchFlag reads and writes presenter fields, so it is evaluated on the main
        // thread. When it returns true, destination search opens with its third flag set. Errors
        // are only printed.
        val disposable = Single.fromCallable { computeSearchFlag() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ isNeedToOpenDestinationScreen ->
                if (isNeedToOpenDestinationScreen) {
                    router.navigateTo(AddressDestinationScreen(GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment", true)))
                }
            }, { it.printStackTrace() })
        compositeDisposable.add(disposable)
    }

    private fun loadPickupPoints(serviceId: Long?) {
        // Shows the nearest drivers for the given service id. All callers pass null except
        // updateServices. Any error shows an empty vehicle list instead of leaving stale markers.
        subscribeSingle(nearestDriversRepository.getNearestDrivers(serviceId), { vehicles ->
            viewState.showVehicles(vehicles)
        }, {
            viewState.showVehicles(emptyList())
        })
    }

    private fun subscribePickupPoints() {
        servicesSubscription?.dispose()
        // The previous request is disposed first. Statuses other than "stub", "same" and "service"
        // are ignored, and errors are only logged.
        servicesSubscription = subscribeStream(
            serviceRepository.loadDefaultService(),
            { serviceGroup ->
                when (serviceGroup.status) {
                    "stub" -> {
                        serviceGroup.message?.let(viewState::setDestination)
                        viewState.showWaiting()
                    }
                    "same" -> viewState.showOrderDetails(PinState.Ready)
                    "service" -> {
                        viewState.dismissSheet()
                        viewState.hideMap()
                        if (!isInitialLaunch) {
                            viewState.showOrderDetails(PinState.Ready)
                            viewState.showOptionsMenu()
                        }
                        // updateServices may call back into subscribePickupPoints when no service
                        // options are cached.
                        updateServices()
                        val preSavedConfig = orderUseCase.getConfig()
                        val services = serviceGroup.services
                        // The first service is chosen only when nothing was configured before, so
                        // a saved selection is never overwritten. An empty or null list leaves the
                        // service unchanged.
                        if (!services.isNullOrEmpty() && preSavedConfig == null) {
                            setService(services.first().id)
                        }
                    }
                }
            },
            { error -> timber.log.Timber.e(error) }
        )
    }

    internal fun updateVisibility() {
        // Search is enabled if either flag is set. Visibility is updated only in that case;
        // otherwise the view keeps its previous visibility.
        viewState.setSearchEnabled(notificationsEnabled || isVerified)
        if (notificationsEnabled || isVerified) {
            viewState.setVisible(ordersMode)
        }
    }

    internal fun showArrivalTime(time: Int) {
        // Contractor payment always shows the plain pin, whatever the time. Otherwise -1 hides the
        // time, and any other value shows it, e.g. 7 gives Timed(7).
        if (orderUseCase.payment.kind == "contractor") {
            viewState.showOrderDetails(PinState.Shown)
        } else if (time == -1) {
            viewState.showOrderDetails(PinState.Hidden)
        } else {
            viewState.showOrderDetails(PinState.Timed(time))
        }
    }

    /**
     * Rebuilds the screen from the session, then brings the local address list and the drawn route
     * in line with it.
     */
    private fun updateUi() {
        val list = orderUseCase.savedAddresses
        if (list.isNotEmpty()) {
            viewState.showCalculating()
            viewState.setTextColor2(R.color.colorTextDark)
            val text = if (list.size > 1) {
                // Each label except the last gets " # " appended, so labels A, B and C become "A #
                // B # C". The trim then removes outer whitespace from the first and last labels.
                list.withIndex().joinToString("") { (i, item) ->
                    getAddressLabel(item) + if (i != list.size - 1) " # " else ""
                }.trim()
            } else {
                getAddressLabel(list[0])
            }
            val lastAddress = list.lastOrNull()
            val title = lastAddress?.finestComponent?.name
            if (title != null) {
                viewState.showTitle(title)
            }
            viewState.showMessage(list.size, text)
            if (orderUseCase.isLoggedIn) {
                viewState.hideKeyboard()
            }
        } else {
            // With no saved destinations, the route and loader are cleared and the default title
            // resource is shown.
            viewState.clearRoute2()
            viewState.hideLoader()
            viewState.setTitleRes(R.string.to_vojge)
        }
        val selectedAddress = orderUseCase.currentOrder
        if (selectedAddress != null) {
            if (addresses.isEmpty()) {
                // The map centres on the current order's point only while there are no local
                // destinations, so an existing route view isn't moved.
                val destLocation = selectedAddress.addressRef.point
                if (destLocation != null) {
                    val loc = destLocation.toLocation()
                    viewState.followLocation(loc)
                }
                // Marking the pickup as selected means the camera settling on this point won't
                // select the departure again.
                pickupSelected = true
            }
            viewState.showOrderInfo(selectedAddress, orderUseCase.isLoggedIn)
            if (orderUseCase.isLoggedIn) {
                viewState.hideKeyboard()
            }
        }
        updateHeader()
        val curList = addresses
        val savedAddresses = orderUseCase.savedAddresses
        // The lists match only when they have the same non-zero size and the same latitude and
        // longitude at every index. An empty saved list therefore always counts as changed, and
        // updateRoute then takes its empty branch, which leaves destination mode.
        val isSame = (curList.size == savedAddresses.size && curList.isNotEmpty()) && curList.indices.all { i ->
            val a = curList[i]
            val b = savedAddresses[i]
            a.point?.latitude == b.point?.latitude &&
            a.point?.longitude == b.point?.longitude
        }
        if (!isSame) {
            addresses.clear()
            addresses.addAll(orderUseCase.savedAddresses)
            updateRoute(addresses, points)
        }
    }

    private fun updateHeader() {
        // The order button is enabled only when a non-blank phone is stored. When a cached order
        // list exists, its size is shown in the price slot, blank for zero.
        viewState.setButtonEnabled(!orderUseCase.phone.isNullOrBlank())
        val cachedList = orderUseCase.orderList
        if (cachedList != null) {
            val numAddresses = cachedList.size
            viewState.showPrice(if (numAddresses > 0) numAddresses.toString() else "")
        }
    }

    /**
     * Both arguments must be non-empty to draw anything. The drawing itself reads this.points,
     * which every caller passes as points. With non-empty addresses but no points, nothing
     * happens.
     */
    private fun updateRoute(addresses: List<Address2>, points: List<GeoPoint>) {
        if (addresses.isNotEmpty() && points.isNotEmpty()) {
            viewState.clearRoute()
            val savedAddresses = orderUseCase.savedAddresses
            viewState.setZoomLevel(zoomLevel)
            if (this.points.isNotEmpty() && savedAddresses.isNotEmpty()) {
                val gpsRoute = this.points
                // The route's own end points stand in for the first and last addresses
                val transform = mutableListOf<GeoPoint>()
                if (savedAddresses.first().point != null) {
                    transform.add(gpsRoute.first())
                }
                // For saved addresses [A, B, C] with points and route [r0..r9], the markers become
                // [r0, B, r9]. With a single saved address, the middle is empty and the list is
                // [r0, rLast]. A missing first or last point drops that end.
                val intermediateFiltered = savedAddresses.drop(1).dropLast(1)
                transform.addAll(intermediateFiltered.mapNotNull { it.point })
                if (savedAddresses.last().point != null) {
                    transform.add(gpsRoute.last())
                }
                viewState.showPriceChanges(this.points, transform)
                if (followLocation) {
                    val currentLocation = addressRepository.getLastLocation()
                    viewState.updateUserLocation(currentLocation)
                } else {
                    viewState.drawGpsPath(this.points, zoomLevel)
                }
            } else if (savedAddresses.isNotEmpty()) {
                val firstWithPoint = savedAddresses.first().point
                if (firstWithPoint != null) {
                    // The GeoPoint is copied into an android Location by hand because
                    // followLocation takes a Location. The provider string is only a label.
                    val gpsLoc = Location("firstAddressLocation")
                    gpsLoc.latitude = firstWithPoint.latitude
                    gpsLoc.longitude = firstWithPoint.longitude
                    if (followLocation) {
                        val currentLocation = addressRepository.getLastLocation()
                        viewState.updateUserLocation(currentLocation)
                    } else {
                        viewState.followLocation(gpsLoc)
                    }
                }
            }
        } else if (addresses.isEmpty()) {
            setDestinationMode(false)
            viewState.showConfirm()
            viewState.hideLoading()
        }
    }

    private fun getAddressLabel(address: Address2): String {
        // A blank title falls back to the session's token as the label.
        return if (!address.titleAndSubtitle.first.isBlank()) address.titleAndSubtitle.first else orderUseCase.token
    }

    override fun onMapSizeChanged(i: Int, i1: Int) {
        // i and i1 are forwarded unchanged to showRoute.
        viewState.showRoute(i, i1)
    }

    override fun onCameraIdle(location: Location, bounds: VisibleRectangle) {
        // With destinations present, the base class's camera-idle handling is bypassed and
        // skipGeocoding runs instead, so moving the map doesn't change the departure.
        if (addresses.isEmpty()) {
            super.onCameraIdle(location, bounds)
        } else {
            skipGeocoding()
        }
        if (isInitialLaunch) {
            isInitialLaunch = false
        }
    }

    fun goToAddressDestination() {
        // Unlike subscribeDestinationDialog, this opens destination search without the third flag.
        val screen = AddressDestinationScreen(GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment"))
        router.navigateTo(screen)
    }

    fun onNextClick() {
        // Verified users skip every check below and order immediately.
        if (isVerified) {
            subscribeOrderCreation()
            return
        }
        // Unverified users in ADVANCED mode must pick a destination first. They get a prompt
        // instead of an order.
        if (addresses.isEmpty() && currentServiceType == SearchMode.ADVANCED) {
            viewState.showStep(R.string.choose_address_destination)
            return
        }
        if (notificationsEnabled) {
            val minPrice = AppConfig.minPrice
            // The first tap, when the service is enabled, only fetches the current promo through
            // PriceChangeAction and returns. A null isServiceEnabled counts as disabled.
            if (!isPriceLoading && serviceRepository.isServiceEnabled() == true) {
                isPriceLoading = true
                subscribeSingle(paymentRepository.getCurrentPromo(), PriceChangeAction(this), LogErrorAction)
                return
            }
            // Contractor payment or a service id of "none" needs no balance check, so the order is
            // created directly.
            val isFree = (serviceRepository.getServiceId() == "none")
            if (orderUseCase.payment.kind == "contractor" || isFree) {
                subscribeOrderCreation()
                return
            }
            val balance = this.balance
            // With a VOLUNTARY balance, the check passes when lowerBound ≤ balance. Otherwise it
            // compares the first history entry with the balance. A missing balance, lowerBound or
            // history counts as false. Example: lowerBound 50 and balance 80 gives true, which
            // only shows loading; with balance 30, the session balance is set to zero and the
            // order is created.
            val hasEnough = if (balance != null) {
                if (balance.type == BalanceType.VOLUNTARY) {
                    val lowerBound = balance.lowerBound
                    lowerBound != null && lowerBound.compareTo(balance.balance) <= 0
                } else {
                    val list = balance.history
                    if (!list.isNullOrEmpty()) {
                        list[0].compareTo(balance.balance) <= 0
                    } else false
                }
            } else false
            if (hasEnough) {
                viewState.showLoading()
            } else {
                orderUseCase.setBalance(BigDecimal.ZERO)
                subscribeOrderCreation()
            }
        } else {
            // Without notifications enabled, the agreement screen comes first.
            router.navigateTo(AgreementScreen("oneScreenOrderCreationFragment"))
        }
    }

    fun onDestinationBack() {
        // With zero or one saved address, destination search opens at the last index (-1 when the
        // list is empty). Search mode is set only in ADVANCED. Two or more addresses open the
        // address list instead.
        if (orderUseCase.savedAddresses.size <= 1) {
            val lastIndex = orderUseCase.savedAddresses.size - 1
            val isSearchMode = currentServiceType == SearchMode.ADVANCED
            val screen = AddressDestinationScreen(GeocodingScreenData("addressDestinationFragment", "oneScreenOrderCreationFragment", isSearchMode, currentAddressPosition = lastIndex))
            router.navigateTo(screen)
        } else {
            router.navigateTo(DestinationAddressesScreen())
        }
        // Any pending geocoding request from the base class is disposed so a late result can't
        // change the departure after leaving.
        geocodingRequest()?.dispose()
    }

    fun onEditAddress() {
        val currentOrder = orderUseCase.currentOrder
        if (currentOrder != null) {
            // The current order is passed for editing when one exists; otherwise the edit screen
            // opens empty.
            router.navigateTo(AddressDetailsEditScreen(clientAddressForEdit = currentOrder))
        } else {
            router.navigateTo(AddressDetailsEditScreen())
        }
    }

    fun updateFromLocation() {
        // Centres the camera and moves the user marker to the last known location, then refreshes
        // the location button for the current permissions.
        val lastLocation = addressRepository.getLastLocation()
        viewState.followLocation(lastLocation)
        viewState.updateUserLocation(lastLocation)
        updateLocationButton()
    }

    fun onRangeOptions() {
        router.navigateTo(RangeOptionsScreen())
    }

    fun onResetRoute() {
        // Drops the pending order in the session, disables the map and shows the retry state.
        orderUseCase.resetPending()
        viewState.setMapEnabled(false)
        viewState.hideSheet()
        viewState.showRetry()
    }

    fun onDepartureSelected(selectedAddress: String) {
        router.navigateTo(AddressDepartureScreen(GeocodingScreenData("addressDepartureFragment", currentAddressPosition = 0, selectedAddress = selectedAddress)))
    }

    fun onPaymentCheck() {
        // If either setting is missing, the card-saved flag and locationRequested are set. The
        // next location stream emission consumes both and recentres on the device.
        if (!appSettings.isTermsAccepted || !appSettings.isNotificationsEnabled) {
            appSettings.setCardSaved(true)
            locationRequested = true
        }
        // Notifications off with terms accepted shows retry; terms not accepted hides the sheet;
        // with both granted, nothing further happens.
        if (!appSettings.isNotificationsEnabled && appSettings.isTermsAccepted) {
            viewState.showRetry()
        } else if (!appSettings.isTermsAccepted) {
            viewState.hideSheet()
        }
    }

    fun onPriceUpdated(serviceEstimate: Tariff, orders: EstimationOrder, pricesel: List<GeoPoint>, distance: Double?) {
        orderUseCase.setLanguage(orders.language)
        val ttl = orders.lifetime?.toInt()
        if (ttl != null) {
            // Any timer already held by TimerController(6) is cancelled before a new one starts,
            // so only the latest estimate's lifetime applies. The new timer fires
            // ResetViewStateAction five seconds early, e.g. lifetime 60 gives a 55-second delay.
            if (TimerRegistry.TimerController(6).getTimer() != null) {
                TimerRegistry.TimerController(6).cancel()
            }
            TimerRegistry.TimerController(6).apply {
                setFinishCallback(ResetViewStateAction(this@OneScreenOrderCreationPresenter))
                setDelaySeconds(ttl - 5)
            }.start()
        }
        val hint = serviceEstimate.hint
        // The hint is cut to 26 characters and then trimmed. An empty or null hint passes null to
        // showAddress.
        val featureSubclass: String? = if (hint != null && hint.isNotEmpty()) hint.take(26).trim() else null
        viewState.showAddress(featureSubclass)
        if (distance != null && distance > 0.0) {
            // Distance is divided by 1000 and shown with one decimal, e.g. 1500.0 gives "1.5". The
            // separator follows the default locale, and zero or null distance leaves the hint
            // unchanged.
            viewState.setHint(String.format("%.1f", distance / 1000))
        }
        val stub = points
        // Route points are replaced and the route redrawn only when the coordinates differ
        // pointwise, so repeated identical estimates don't redraw the map.
        val isSame = stub.size == pricesel.size && stub.isNotEmpty() && stub.withIndex().all { (i, item) ->
            item.latitude == pricesel[i].latitude && item.longitude == pricesel[i].longitude
        }
        if (!isSame) {
            points.clear()
            points.addAll(pricesel)
            updateRoute(addresses, points)
        }
        // Selecting the estimate's service is a no-op when it matches the previous id.
        onServiceSelected(serviceEstimate.id)
    }

    fun onOrdersClick() {
        if (ordersMode) {
            // In orders mode the view shows its free-time state; otherwise the router returns to
            // an existing orders list screen on the stack.
            viewState.showFreeTime()
        } else {
            router.backTo(OrdersListScreen())
        }
    }

    fun onResume() {
        // Only the first resume centres on the device; every resume redraws the route.
        if (needsInitialLocation) {
            needsInitialLocation = false
            updateFromLocation()
        }
        updateRoute(addresses, points)
    }

    fun onReplenish() {
        router.navigateTo(ReplenishmentSelectionScreen())
    }

    fun onPaymentClick() {
        // Payment selection needs notifications enabled or a verified profile; otherwise the
        // agreement screen opens.
        if (!notificationsEnabled && !isVerified) {
            router.navigateTo(AgreementScreen("oneScreenOrderCreationFragment"))
        } else {
            router.navigateTo(PaymentSelectionScreen())
        }
    }

    fun onAgreementDeparture() {
        router.navigateTo(AgreementScreen("departureMapFragment"))
    }

    fun onSelectTariffOptions(serviceId: Int) {
        // Nothing is shown while no service options are cached.
        val options = serviceRepository.getServiceOptions() ?: return
        viewState.showTariffs(serviceId, options)
    }

    fun onServiceSelected(serviceId: Long) {
        // A new id clears the price text, stores the service and reloads vehicles. setService's
        // updateHeader may then put the cached order count back into the price slot.
        if (previousPickupId != serviceId) {
            previousPickupId = serviceId
            viewState.showPrice("")
            setService(serviceId)
            loadPickupPoints(null)
        }
    }

    fun onTimePicker() {
        router.navigateTo(TimePickerScreen())
    }

    fun onZoomChanged(zoom: Float, force: Boolean) {
        // Zoom only grows unless force is set. Example: 12 followed by 10 without force is
        // ignored; with force, zoom becomes 10 and bearing 5.
        if (zoomLevel < zoom || force) {
            zoomLevel = zoom
            viewState.setBearing(zoomLevel / 2)
            viewState.setZoomLevel(zoomLevel)
        }
    }

    fun selectDepartureAddress(address: ClientAddress) {
        // An address from AddressSelectedEvent takes priority over the argument and is used only
        // once.
        val departure = selectedClientAddress ?: address
        selectedClientAddress = null
        // A departure without coordinates gets the current device location written into its
        // addressRef before it is stored.
        if (departure.addressRef.point == null) {
            val location = addressRepository.getCurrentLocation()
            departure.addressRef.point = GeoPoint(location.latitude, location.longitude)
        }
        orderUseCase.setDepartureAddress(departure)
        viewState.showOrderInfo(departure, orderUseCase.isLoggedIn)
        // A new departure triggers a reload of the default service group for it.
        subscribePickupPoints()
    }

    fun onClearRoute() {
        // Payment is reset to cash with 0 in both the session and the view. The bus is told the
        // route was cleared, and services are reloaded.
        orderUseCase.setPayment(PaymentPreference.CashPayment(0).toOrderPayment())
        rxBusCommon.post(RouteClearedEvent())
        serviceRepository.clearSavedService()
        subscribePickupPoints()
        viewState.setCallback(PaymentPreference.CashPayment(0))
    }

    fun setService(serviceId: Long) {
        // The header is refreshed after storing the service id so the button and price slot match
        // the session.
        orderUseCase.setServiceId(serviceId)
        updateHeader()
    }

    override fun attachView(view: OneScreenOrderCreationView?) {
        // Profile flags and the screen key are set before the base attach, and the flags are
        // re-read on every attach.
        notificationsEnabled = profileUseCase.isNotificationsEnabled
        isVerified = profileUseCase.isVerified
        setScreenKey("oneScreenOrderCreationFragment")

        super.attachView(view)

        if (notificationsEnabled) {
            val payment = orderUseCase.payment.toPaymentPreference()
            viewState.setCallback(payment)

            if (addresses.isEmpty()) {
                // Bonus info is fetched only before any destination is chosen, for non-contractor
                // payment, and when the service id isn't "none".
                val hasPaymentMode = serviceRepository.getServiceId() != "none"
                if (payment.kind != "contractor" && hasPaymentMode) {
                    subscribeSingle(bonusRepository.getUserProfile(), PinInfoUpdateAction(this), LogErrorSilentlyAction)
                }
            }

            if (wasResumed) {
                loadPickupPoints(null)
            }
        }

        // An order time other than "0" enables the map and shows a warning with a cancel time. A
        // relative time is added to the current epoch milliseconds, e.g. now 1000 and value "300"
        // give "1300"; otherwise the value is passed through.
        if (orderUseCase.orderTime.value != "0") {
            viewState.setMapEnabled(true)
            val orderTime = orderUseCase.orderTime
            val cancelTime: String
            // A relative order time is an offset from now
            if (orderTime.type == "relative") {
                cancelTime = (System.currentTimeMillis() + orderTime.value.toLong()).toString()
            } else {
                cancelTime = orderTime.value
            }
            viewState.showWarning(cancelTime)
            viewState.showProgress()
        }
        // With no saved destinations the view is closed, but updateUi still runs afterwards.
        if (orderUseCase.savedAddresses.isEmpty()) {
            viewState.close()
        }
        updateUi()

        subscribeDestinationDialog()
        if (notificationsEnabled) {
            subscribeSingle(orderProcessingUseCase.loadActiveOrders(), OrdersListAction(this), OrdersErrorAction(this))
            if (wasResumed) {
                loadPickupPoints(null)
            }
        } else {
            // Without notifications, orders mode follows verification, and visibility is derived
            // from it at once.
            ordersMode = isVerified
            updateVisibility()
        }
    }

    override fun detachView(view: OneScreenOrderCreationView) {
        super.detachView(view)
        // Cancels a pending geocoding request so its result can't reach a detached view.
        geocodingRequest()?.dispose()
    }

    override fun onMapReady() {
        super.onMapReady()
        // Clearing the local list makes updateUi treat the saved addresses as changed and redraw
        // the route on the fresh map.
        addresses.clear()

        updateUi()
        // Later map-ready calls stop here. Only the first one marks wasResumed and, on first
        // launch, centres on the device.
        if (wasResumed) {
            return
        }
        wasResumed = true
        if (isInitialLaunch) {
            isInitialLaunch = false
            updateFromLocation()
        }
    }

    override fun onCameraMoveStarted() {
        super.onCameraMoveStarted()
        // The first move after a settle shows the plain pin. Clearing pickupSelected lets the next
        // resolved address become the departure.
        if (!isInitialLaunch) {
            isInitialLaunch = true
            viewState.showOrderDetails(PinState.Shown)
        }
        pickupSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The estimate-lifetime timer is cancelled so its callback can't run after the presenter
        // is gone.
        TimerRegistry.TimerController(6).cancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Stored location is cleared once per presenter, before the location stream is subscribed.
        orderUseCase.clearLocation()

        val locationDisposable = addressRepository.getLocationStream().observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state.isEnabled) {
                    updateLocationButton()
                    updateFromLocation()
                }
                if (locationRequested) {
                    followLocation = true
                    updateFromLocation()
                    locationRequested = false
                }

                state.location?.let { viewState.updateUserLocation(it) }

                if (appSettings.isCardSaved) {
                    updateFromLocation()
                    appSettings.setCardSaved(false)
                }
            }
        compositeDisposable.add(locationDisposable)

        // The chosen address is kept for the next departure selection, and the map moves to it
        // when it has a point, which later resolves through onAddressResolved.
        listenEvent(rxBusCommon, AddressSelectedEvent::class.java) { event ->
            selectedClientAddress = event.address

            val point = event.address.addressRef.point
            if (point != null) {
                val loc = point.toLocation()
                viewState.followLocation(loc)
                updateMapLocation(loc)
            }
        }

        listenEvent(rxBusCommon, ErrorEvent::class.java) {
            viewState.showError()
        }

        val pinInfoSuccess = PinInfoSuccessReference(this)
        // Estimation counts are forwarded to PinInfoSuccessReference. This subscription sets no
        // schedulers, so it runs on whatever thread the stream emits on.
        val estimationsDisposable = estimationsUseCase.getCountStream()
            .subscribe { pinInfoSuccess.invoke(it) }
        compositeDisposable.add(estimationsDisposable)
    }

    fun updateLocationButton() {
        // The options menu is shown only when notifications are enabled and terms are accepted;
        // otherwise the empty state is shown.
        if (appSettings.isNotificationsEnabled && appSettings.isTermsAccepted) {
            viewState.showOptionsMenu()
        } else {
            viewState.showEmpty()
        }
    }

    fun stopFollowingLocation() {
        followLocation = false
    }

    fun updateServices() {
        val serviceOptions = serviceRepository.getServiceOptions()
        // Without cached options, the default service group is reloaded, and its "service" status
        // calls back here.
        if (serviceOptions == null) {
            subscribePickupPoints()
            return
        }
        // Without a saved config nothing is shown. With one, vehicles are loaded for the tariff
        // whose id matches the config's serviceId, and the options are shown even when no tariff
        // matches.
        if (orderUseCase.getConfig() != null) {
            val selectedTariff = serviceOptions.find { tariff ->
                val preSavedConfig = orderUseCase.getConfig()
                preSavedConfig != null && tariff.id == preSavedConfig.serviceId
            }
            if (selectedTariff != null) {
                loadPickupPoints(selectedTariff.id)
            }
            viewState.showOptions(orderUseCase.selectedService, serviceOptions)
        }
    }

    fun isOrdersMode(): Boolean {
        return ordersMode
    }

    /**
     * The base class reads this through isShowDestinationPin. onAddressResolved sets it when
     * destinations exist, and updateRoute clears it when there are none.
     */
    private var destinationMode = false

    // With destinations chosen the map shows the route to them instead of picking the departure under the pin
    private fun setDestinationMode(enabled: Boolean) {
        destinationMode = enabled
    }

    override fun isShowDestinationPin(): Boolean = destinationMode

    /**
     * Subscribes on io and delivers on the main thread, adds the subscription to
     * compositeDisposable and returns it so the caller can dispose it early, as
     * servicesSubscription does.
     */
    private fun <T : Any> subscribeStream(source: Single<T>, onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        source.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) }).also { compositeDisposable.add(it) }

    // The names OneScreenOrderCreationFragment calls these actions by
    fun onTariffEstimated(tariff: Tariff, estimation: EstimationOrder, route: List<GeoPoint>, distance: Double?) = onPriceUpdated(tariff, estimation, route, distance)
    /**
     * Both this and onTariffSelected go through onServiceSelected, so repeating the same id has no
     * effect.
     */
    fun onSubmissionTimeChanged(tariffId: Long) = onServiceSelected(tariffId)
    /**
     * The position is passed on as the service id shown with the tariff options.
     */
    fun onTariffPositionChanged(position: Int) = onSelectTariffOptions(position)
    fun onTariffSelected(tariffId: Long) = onServiceSelected(tariffId)
    fun onRouteCancelClick() = onAgreementDeparture()
    fun onLocateMeClick() = updateFromLocation()
    fun onLocateMeDisabledClick() = onPaymentCheck()
    fun onPayDebtClick() = onReplenish()
    /**
     * Closing the debt dialog clears the route and resets payment to cash.
     */
    fun onDebtDialogClosed() = onClearRoute()
    fun pauseUpdates() = stopFollowingLocation()
    fun resumeUpdates() = onResume()
    // On each return the screen gets the location button and, as the order screen's loadServiceItems, the tariffs again
    fun refreshState() {
        updateLocationButton()
        updateServices()
    }
    fun isDrawerAvailable() = isOrdersMode()
    fun onAddDestinationClick() = goToAddressDestination()
    fun onDestinationClick() = onDestinationBack()
    fun onOrderButtonClick() = onNextClick()
    fun onOptionsClick() = onRangeOptions()
    fun onDepartureAddressClick(address: String) = onDepartureSelected(address)
    fun onEntranceClick() = onEditAddress()
    fun onPaymentMethodClick() = onPaymentClick()
    fun onTimeOrderClick() = onTimePicker()
    fun onTimerCloseClick() = onResetRoute()
    // The bottom panel's height in dp moves the map's centre and copyright padding
    fun onPinOffsetChanged(offsetDp: Float, animate: Boolean) = onZoomChanged(offsetDp, animate)
    // With the new padding the route (or the departure) is fitted on the map again
    fun onContentHeightUpdated() = updateRoute(addresses, points)

    // Draws the route line and the numbered markers of the order's addresses
    fun drawRoute(polyline: app.ride.Polyline, addressPoints: List<GeoPoint>) {
        // Markers are placed by list index, so the first address point updates marker 0.
        viewState.drawGpsRoute(polyline.points, polyline.strokeWidth)
        addressPoints.forEachIndexed { index, point -> viewState.updateMarkerPosition(index, point) }
    }
}
