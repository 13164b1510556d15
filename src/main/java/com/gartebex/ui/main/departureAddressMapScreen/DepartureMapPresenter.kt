/*
 * Runs the departure-address map screen. It reacts to location fixes, bus events and estimation
 * values, shows a label for the address under the pin, and sends the user on to the next screen.
 * Order data lives in SessionStorage, reached through orderUseCase. The presenter keeps its own
 * flags (initialized, stopped, loggedIn, ordersEmpty), and these decide which view calls run.
 * onFirstViewAttach wires the streams once, attachView reloads addresses and orders on each
 * attach, and onStart, onStop and onLocationUpdated switch the view between two sets of states,
 * guarded by stopped. A pin change updates the pending order and reloads the default service, and
 * handleRouteEvent then acts on the result's kind.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import android.location.Location
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.AgreementScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.OrdersListScreen
import app.map.view3.MyAddressesView as DepartureMapView
import app.data.remote.AddressBookApi
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.RouteOrderApi
import app.data.remote.SessionStorage
import io.reactivex.rxjava3.kotlin.addTo
import app.geo.mapping.toLocation
import app.map4.MapFragmentView
import moxy.InjectViewState
import app.map.PinState
import app.repository.AddressRepository
import app.repository.AppSettingsRepository
import app.repository.NearestDriversRepository
import app.repository.ServiceRepository
import app.ride.Address2
import app.ride.ClientAddress
import app.ride.GeoPoint
import app.ride.MyAddress
import app.ride.SearchMode
import app.ride.ServiceGroup
import app.ride.Tariff
import app.ride.VisibleRectangle
import ru.terrakok.cicerone.Router
import app.bus.AddressSelectedEvent
import app.bus.RxBusCommon

/**
 * [MapPresenter] отвечающий за окно выбора адреса отправления
 * */

@InjectViewState
class DepartureMapPresenter(
    private val mapSource: AddressRepository,
    private val orderFlow: ServiceRepository,
    private val addressRepository: NearestDriversRepository,
    private val router: Router,
    private val rxBusCommon: RxBusCommon,
    private val estimationsUseCase: RouteOrderApi,
    private val profileUseCase: ProfileApi,
    private val orderUseCase: SessionStorage,
    private val permissions: AppSettingsRepository,
    private val orderProcessingUseCase: OrderApi,
    private val myAddressesUseCase: AddressBookApi,
) : MapPresenter<DepartureMapView>(rxBusCommon, mapSource, myAddressesUseCase, orderFlow, router) {

    /**
     * Set by the first onStart and never reset. attachView loads nearby drivers only once this is
     * true, so the very first attach skips that load.
     */
    private var initialized = false
    /**
     * Comes from getOrders in attachView, or from isVerified when notifications are off.
     * onOrderButtonClick, openOrdersList and updateViewState branch on it.
     */
    private var ordersEmpty = false
    /**
     * True when notifications are enabled or the profile is verified. It picks the view branch in
     * onStart, onStop, onLocationUpdated and updateViewState.
     */
    private var loggedIn = false

    /**
     * Raised by refreshCurrentLocation and lowered only when a route event of kind "same" arrives.
     */
    private var awaitingLocationUpdate = false
    private var mapPadding = 0f
    /**
     * Holds the address from the last AddressSelectedEvent. The next onMapPinChanged uses it once
     * in place of the map's route, then clears it.
     */
    private var pendingRoute: ClientAddress? = null
    private val showUserPin: Boolean = true
    private val showDestinationPin = true
    /**
     * Starts true so that the first onStart or location update runs its branch. onStop sets it
     * back to true. The guards make the branches alternate: the started branch runs only when
     * stopped, the stop branch only when not stopped.
     */
    private var stopped = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Initial or cached states (see isInitial) trigger a full refresh. Other states only move
        // the user marker, unless checkPermissions set the card-saved flag; then one refresh runs
        // and the flag is cleared, so this happens once per setting.
        mapSource.getLocationSource().observeLocation()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state.isInitial) {
                    refreshCurrentLocation()
                } else {
                    viewState.updateUserLocation(state.location)
                    if (permissions.isCardSaved()) {
                        refreshCurrentLocation()
                        permissions.setCardSaved(false)
                    }
                }
            }
            .addTo(compositeDisposable)

        // Moves the camera to the chosen address. The address is kept in pendingRoute so the next
        // pin change reports it instead of the route the map supplies.
        listenEvent(rxBusCommon, AddressSelectedEvent::class.java) { address ->
            pendingRoute = address.clientAddress
            address.clientAddress.address.position?.also {
                val location = it.toLocation()
                viewState.followLocation(location)
                updateMapLocation(location)
            }
        }

        // Each estimation value goes to onRetrievePinInfoSuccess, which sets the pin state from
        // it.
        estimationsUseCase.observeEstimations()
            .subscribe(::onRetrievePinInfoSuccess)
            .addTo(compositeDisposable)
    }

    override fun attachView(view: DepartureMapView) {
        super.attachView(view)

        val verified = profileUseCase.isVerified()
        // Verification alone counts as logged in, even with notifications off.
        loggedIn = profileUseCase.isNotificationsEnabled() || verified

        // With notifications off, neither favorites nor orders are fetched. ordersEmpty takes the
        // verification flag and the view is updated at once.
        if (!profileUseCase.isNotificationsEnabled()) {
            ordersEmpty = verified
            updateViewState()
            return
        }

        // получим адреса пользователя
        execute(myAddressesUseCase.getAddresses(), { addressesList ->
            viewState.showFavorites(addressesList)
        }, { throwable ->
            timber.log.Timber.e(throwable)
        })

        // updateViewState runs on both success and failure, so the view is updated either way. On
        // failure ordersEmpty keeps its earlier value. Nearby drivers are then loaded only if
        // onStart has already run.
        execute(orderProcessingUseCase.getOrders(), { ordersList ->
            ordersEmpty = ordersList.isEmpty()
            updateViewState()
        }, { throwable ->
            timber.log.Timber.e(throwable)
            updateViewState()
        })

        // подгрузим адреса рядом с водителями
        if (initialized) loadOrders()
    }

    override fun detachView(view: DepartureMapView) {
        super.detachView(view)
        // Disposes the nearby-address subscription kept by the base class, so it ends with the
        // view.
        getNearbyAddressesSubscription()?.dispose()
    }

    override fun onStart() {
        super.onStart()

        // Only the first onStart acts; later calls return at once even after onStop. From then on
        // only onLocationUpdated can leave the stopped state.
        if (initialized) return
        initialized = true
        if (!stopped) return

        stopped = false
        viewState.run {
            if (loggedIn) {
                notifyDataChanged()
            } else {
                hideKeyboard()
            }
            showRetryButton()
            hideLoading2()
        }
        refreshCurrentLocation()
    }

    /**
     * The other way out of the stopped state. It applies the same logged-in switch as onStart but
     * shows no retry button and does not refresh the location.
     */
    override fun onLocationUpdated(location: Location, rect: VisibleRectangle?) {
        super.onLocationUpdated(location, rect)

        if (!stopped) return
        stopped = false

        viewState.run {
            if (loggedIn) {
                notifyDataChanged()
            } else {
                hideKeyboard()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Runs once per stop; repeated onStop calls change nothing until the started branch runs
        // again.
        if (stopped) return
        stopped = true

        viewState.run {
            if (loggedIn) {
                hideContent()
            } else {
                showEmptyMessage()
            }

            showHeader()
            showLoadingIndicator()
            showEmptyState()
            showSnackbar()
            showErrorDialog()
            clearSearch()
            showAddressSuggestions(PinState.Ready)
        }
    }

    override fun onMapSizeChanged(width: Int, height: Int) {
        viewState.setProgress(width, height)
    }

    /**
     * Both flags must be on for openAddAddress; otherwise navigateToMap. Called at the end of
     * every refreshCurrentLocation.
     */
    fun updateButtons() {
        if (permissions.isNotificationsEnabled() && permissions.isTermsAccepted()) {
            viewState.openAddAddress()
        } else {
            viewState.navigateToMap()
        }
    }

    fun isOrdersEmpty(): Boolean {
        return ordersEmpty
    }

    /**
     * Переход к следующему этапу - выбор адреса назначения
     * */
    fun createOrder() {

        // Returns without any effect if there are no service options or the list is empty. The
        // first option's id becomes the session time.
        val options = orderFlow.getServiceOptions() ?: return
        val service = options.firstOrNull() ?: return

        orderUseCase.setSessionTime(service.id)

        // The pending order is set only when a current address exists.
        getCurrentAddress()?.also {
            orderUseCase.setPendingOrder(it)
        }

        // SIMPLE goes straight to order creation. Any other mode opens destination search, and the
        // destination is required only for ADVANCED: mode ADVANCED gives
        // isDestinationAddressRequired = true, any other non-SIMPLE mode gives false.
        when (val mode = orderFlow.getServiceMode()) {
            SearchMode.SIMPLE -> router.navigateTo(OrderCreationScreen())
            else -> {
                val withMap = mode == SearchMode.ADVANCED

                router.navigateTo(
                    AddressDestinationScreen(
                        GeocodingScreenData(
                            screenKey = "addressDestinationFragment",
                            previousScreenKey = "departureMapFragment",
                            isDestinationAddressRequired = withMap
                        )
                    )
                )
            }
        }
    }

    fun openOrdersList() {
        // With notifications off the whole chain is finished. Otherwise an empty order list exits
        // and a non-empty one is replaced by the orders list screen.
        if (!profileUseCase.isNotificationsEnabled()) {
            router.finishChain()
            return
        }

        if (ordersEmpty) {
            router.exit()
        } else {
            router.replaceScreen(OrdersListScreen())
        }
    }

    fun openDepartureAddress(selectedAddress: String) {
        router.navigateTo(
            AddressDepartureScreen(
                GeocodingScreenData(
                    screenKey = "addressDepartureFragment",
                    previousScreenKey = "departureMapFragment",
                    isNeedSearchOnMap = false,
                    selectedAddress = selectedAddress
                )
            )
        )
    }

    fun openDestinationAddress() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData(
                    screenKey = "addressDestinationFragment",
                    previousScreenKey = "departureMapFragment",
                    isDestinationAddressRequired = true
                )
            )
        )
    }

    /**
     * Example: notifications off and terms accepted gives navigateBack; terms not accepted gives
     * showLoadingError whatever the notification flag; both on does nothing. Each flagged branch
     * sets card-saved, so the next non-initial location event refreshes the location.
     */
    fun checkPermissions() {
        if (!permissions.isNotificationsEnabled() && permissions.isTermsAccepted()) {
            viewState.navigateBack()
            permissions.setCardSaved(true)
        } else if (!permissions.isTermsAccepted()) {
            viewState.showLoadingError()
            permissions.setCardSaved(true)
        }
    }

    fun selectAddress(selectedAddress: MyAddress) {

        val clientAddress = selectedAddress.clientAddress

        // The session is cleared before the chosen address is stored, so no earlier order data
        // stays with it.
        orderUseCase.clearSession()
        orderUseCase.setCurrentOrder(clientAddress)

        // For any alias except "stub", the pending order is built from the current order's
        // address, falling back to the first nearby address.
        if (orderFlow.getServiceAlias() != "stub") {

            val currPos = orderUseCase.getCurrentOrder()?.address
                ?: mapSource.getNearbyAddresses()
                    .run { firstOrNull() as Address2 }

            val pendingOrder = ClientAddress(currPos)
            orderUseCase.setPendingOrder(pendingOrder)

        }

        router.navigateTo(
            if (orderFlow.getServiceAlias() == "stub") {

                AddressDepartureScreen(
                    GeocodingScreenData(
                        screenKey = "addressDepartureFragment",
                        previousScreenKey = "myAddressFragment",
                        isDestinationAddressRequired = false
                    )
                )
            } else {

                OrderCreationScreen("myAddressFragment")
            }
        )
    }

    override fun isShowDestinationPin(): Boolean {
        return showDestinationPin
    }

    override fun isShowUserPin(): Boolean {
        return showUserPin
    }

    override fun onMapPinChanged(route: ClientAddress) {

        // pendingRoute is consumed here, so a bus-selected address affects only one pin change.
        val routeToShow = pendingRoute ?: route
        pendingRoute = null

        val location = mapSource.getCurrentLocation()

        // The route's position is always overwritten with the map source's current location,
        // whatever position it carried.
        routeToShow.address.position = GeoPoint(location.latitude, location.longitude)


        // обновляем заказ, только если точка сместилась более чем на 50 метров
        val pos = orderUseCase.getCurrentOrder()?.address?.position?.toLocation()
        // distanceTo is in metres. Example: a stored point 30 m away leaves the pending order as
        // it is, 51 m replaces it, and with no stored position it is always set.
        if (pos == null || pos.distanceTo(location) > 50) {
            orderUseCase.setPendingOrder(routeToShow)
        }

        // Street and house number both present give "street, house", for example "Main" and "5"
        // give "Main, 5". Otherwise the alias name is used, and failing that displayName.
        val addressName = routeToShow.address.run {
            when {
                houseNumberComponent != null && streetComponent != null -> {
                    val result = StringBuilder()
                    streetComponent?.also { result.append(it.name) }
                    houseNumberComponent?.also { result.append(", ${it.name}") }
                    result.toString()
                }
                aliasComponent != null -> {
                    val result = StringBuilder()
                    aliasComponent?.also { result.append(it.name) }
                    result.toString()
                }
                else -> displayName
            }
        }

        viewState.run {
            showToast(addressName)

            // The retry button appears only while the screen is in its started state.
            if (!stopped) {
                showRetryButton()
            }
        }

        // The default service is reloaded on every pin change. Its result goes to
        // handleRouteEvent; errors are only logged.
        execute(orderFlow.loadDefaultService(), {
            handleRouteEvent(it)
        }, {
            timber.log.Timber.e(it)
        })
    }

    /**
     * Marks that a location update is awaited, then centres on the last known location. The view
     * is cast to MapFragmentView, so the attached view must implement it.
     */
    fun refreshCurrentLocation() {

        awaitingLocationUpdate = true
        val location = mapSource.getLastLocation()

        (viewState as MapFragmentView).run {
            updateUserLocation(location)
            followLocation(location)
        }

        updateButtons()
    }

    /**
     * With no orders, a network error is shown instead of navigating. Otherwise openOrdersList
     * runs, and its empty-orders exit cannot be reached from here.
     */
    fun onOrderButtonClick() {
        val v = viewState

        if (ordersEmpty) {
            v.showNetworkError()
            return
        }

        openOrdersList()
    }

    fun openAgreement() {
        router.navigateTo(AgreementScreen("departureMapFragment"))
    }

    /**
     * The stored padding is also passed on as the zoom level.
     */
    fun setMapPadding(value: Float) {
        mapPadding = value
        (viewState as MapFragmentView).setZoomLevel(mapPadding)
    }

    /**
     * Acts on routes.kind; kinds other than "service", "same" and "stub" are ignored.
     */
    private fun handleRouteEvent(routes: ServiceGroup) {

        when (routes.kind) {

            "service" -> {
                // View changes run only in the started state, but the session reset and the driver
                // load below run in either state.
                if (!stopped) {
                    viewState.run {
                        showAddressSuggestions(PinState.Searching)
                        showNoAddresses()
                        hideLoading2()
                        closeScreen()
                        showContent()
                    }
                }

                // With items, the first one is taken as a Tariff and the order list, settings and
                // pending order are reset before its id becomes the session time. Nearby drivers
                // are reloaded whether or not there are items.
                if (!routes.items.isNullOrEmpty()) {

                    val service = routes.items.firstOrNull() as Tariff

                    orderUseCase.also {
                        it.clearOrderList()
                        it.resetSettings()
                        it.resetPending()
                        it.setSessionTime(service.id)
                    }
                    loadOrders()

                } else {
                    loadOrders()
                }
            }

            "same" -> {
                viewState.showAddressSuggestions(PinState.Searching)

                // Only the "same" kind ends the wait started by refreshCurrentLocation.
                if (awaitingLocationUpdate) {
                    awaitingLocationUpdate = false
                }
            }

            "stub" -> {
                viewState.run {
                    showLoadingIndicator()

                    // The note is shown only when present.
                    routes.note?.also {
                        showMessage(it)
                    }
                }
            }
        }
    }

    /**
     * Refreshing mirrors loggedIn. When logged in, the button is enabled only while there are no
     * orders. The "stub" alias adds the loading indicator in either case.
     */
    private fun updateViewState() {
        val v = viewState

        v.setRefreshing(loggedIn)

        if (loggedIn) {
            v.setButtonEnabled(ordersEmpty)
            v.notifyDataChanged()
        } else {
            v.hideContent()
        }

        if (orderFlow.getServiceAlias() == "stub") {
            v.showLoadingIndicator()
        }
    }

    /**
     * Fetches nearest drivers with a null argument. On failure an empty list is shown, replacing
     * earlier results.
     */
    private fun loadOrders() {
        execute(addressRepository.getNearestDrivers(null), {
            viewState.showAddresses(it)
        }, {
            viewState.showAddresses(emptyList())
        })
    }

    /**
     * A location named "contractor" takes precedence over the timer. A timer of -1 hides the pin
     * info, and any other value is shown as Timed, for example 5 becomes Timed(5).
     */
    private fun onRetrievePinInfoSuccess(timer: Int) {
        when {
            orderUseCase.getLocation()?.name == "contractor" -> {
                viewState.showAddressSuggestions(PinState.Shown)
            }

            timer == -1 -> {
                viewState.showAddressSuggestions(PinState.Hidden)
            }

            else -> {
                viewState.showAddressSuggestions(PinState.Timed(timer))
            }
        }
    }
}

// The location stream's events: the first fix or a change of the location providers ask for a full refresh
private val app.location.LocationState.isInitial: Boolean
    get() = this !is app.location.LocationState.Located || cached
/**
 * The cast holds only for Located states. The subscription reads this property only when isInitial
 * is false, which means the state is Located and not cached.
 */
private val app.location.LocationState.location: Location
    get() = (this as app.location.LocationState.Located).location
