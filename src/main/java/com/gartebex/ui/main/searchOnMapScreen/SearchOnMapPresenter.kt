/*
 * Drives the pick-on-map screen. A map drag hides the controls and shrinks the pin; the next
 * location update brings them back. Each loaded address is stored and shown as the candidate. The
 * screen data from the fragment decides where confirming leads: the departure flow, the processing
 * destination list, a saved-address editor, or an order slot. In the departure flow the default
 * service's kind picks between the over-message with done-button command and the departure
 * message. View commands go through viewState, and the view-bound disposables are cleared on
 * detach.
 */
package com.gartebex.ui.main.searchOnMapScreen

import android.location.Location
import app.bus.RxBusCommon
import com.gartebex.ui.common.map.MapPresenter
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.ProcessingDestinationAddressesScreen
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.SearchOnMapScreenData
import app.bus.AddressSelectedEvent
import logging.ErrorLogger
import app.geo.mapping.toLocation
import app.map.view.MapView2
import app.ride.ClientAddress
import app.ride.GeoPoint
import app.ride.MyAddress
import app.ride.VisibleRectangle
import moxy.InjectViewState
import app.repository.AddressRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.data.remote.AddressBookApi
import app.data.remote.OrderApi
import app.data.remote.SessionStorage

@InjectViewState
class SearchOnMapPresenter(
        private val router: Router,
        private val addressRepository: ServiceRepository,
        private val locationProvider: AddressRepository,
        private val orderUseCase: SessionStorage,
        private val orderProcessingUseCase: OrderApi,
        private val rxBusCommon: RxBusCommon,
        private val myAddressesUseCase: AddressBookApi
) : MapPresenter<MapView2>(
        eventBus = rxBusCommon,
        locationProvider = locationProvider,
        myAddressesUseCase = myAddressesUseCase,
        addressRepository = addressRepository,
        router = router) {
    override val isMapEnabled: Boolean
        get() = true

    /**
     * Set by the fragment in onCreate; its previous and back-to screen keys steer every branch
     * below.
     */
    private var screenData: SearchOnMapScreenData? = null
    /**
     * True from the first map-move start until the next onLocationChanged; it pairs each drag with
     * one restore.
     */
    private var locationRequested = false
    /**
     * The last address reported by onAddressLoaded. It is null until the first load, and the
     * confirm branches that need it return early while it is null.
     */
    private var currentAddress: ClientAddress? = null
    /**
     * The map location from the last restoring onLocationChanged; it overrides the coordinates of
     * later loaded addresses.
     */
    private var lastLocation: Location? = null

    override fun attachView(view: MapView2?) {
        super.attachView(view)
        // Runs on every attach, not only the first. With the "stub" alias and the departure flow,
        // it shows the getServiceCurrency text, if any, and sends the done-button command.
        if (addressRepository.loadCurrentServiceAlias() == "stub") {
            val data = screenData
            when (data?.previousScreenKey) {
                "addressDepartureFragment" -> {
                    addressRepository.getServiceCurrency()?.let { viewState.showOverMessage(it) }
                    viewState.showDestinationDoneButton()
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This relies on setScreenData having run already; without screen data no key is passed
        // on.
        getPreviousScreenKey()?.let { setScreenKey(it) }
    }

    fun getPreviousScreenKey() = screenData?.previousScreenKey

    fun navigateBack() {
        router.exit()
    }

    override fun detachView(view: MapView2?) {
        super.detachView(view)
        // Drops the view-bound subscriptions so their callbacks stop once the view is gone.
        viewDisposables().clear()
    }

    override fun updateLocations() {
        super.updateLocations()
        // The current location feeds the address lookup, while the map follows the last location.
        val location = locationProvider.getCurrentLocation()
        val location2 = locationProvider.getLastLocation()
        viewState.followLocation(location2)
        loadAddress(location)
    }

    fun onConfirmAddress() {
        // Each previous screen key has its own confirm path; null or an unlisted key takes the
        // else branch.
        when (screenData?.previousScreenKey) {
            "addressDepartureFragment" -> {
                screenData?.let {
                    currentAddress?.let {
                        // The confirmed address's coordinates become the provider's current
                        // location before the event and the pending order go out.
                        it.addressRef.location?.let { point ->
                            locationProvider.setCurrentLocation(point.toLocation())
                        }

                        rxBusCommon.send(AddressSelectedEvent(it))
                        orderUseCase.setPendingOrder(it)
                    }
                    // With a position, the router returns to the order-creation screen with
                    // backTo; without one, it pushes a new one. Both happen even when no address
                    // was loaded.
                    val positionIndex = it.currentAddressPosition
                    if (positionIndex != null) {
                        router.backTo(OrderCreationScreen())
                    } else {
                        router.navigateTo(OrderCreationScreen())
                    }
                }
            }

            "processingAddressDestinationFragment" -> {
                // With no loaded address, this returns without storing or navigating.
                orderProcessingUseCase.setOrder(currentAddress ?: return)
                router.backTo(ProcessingDestinationAddressesScreen(0L, emptyList()))
            }

            "myAddressGeocodingFragment" -> screenData?.let {
                // Coming from the saved-address list builds a new MyAddress with id 0 and an empty
                // name, and replaces the current screen with its details.
                if (it.backToScreenKey == "myAddressFragment") {
                    val clientAddress = currentAddress ?: return
                    val savedAddress = MyAddress(0L, "", clientAddress)
                    router.replaceScreen(MyAddressDetailsScreen(savedAddress))
                } else {
                    val myAddress = it.myAddress ?: return
                    val clientAddress = currentAddress ?: return
                    // Otherwise the existing MyAddress is changed in place before returning to its
                    // details. The branch stops if either value is missing.
                    myAddress.clientAddress = clientAddress
                    router.backTo(MyAddressDetailsScreen(myAddress))
                }
            }

            else -> {
                val clientAddress = currentAddress ?: return
                val currentAddressPosition = screenData?.currentAddressPosition

                // handled marks the position path. Negative positions were already set to null by
                // setScreenData, so -1 leads to setCurrentOrder.
                var handled = false
                if (currentAddressPosition != null) {
                    orderUseCase.setOrderAt(currentAddressPosition.toInt(), clientAddress)
                    // With no back-to key, the router returns to the order-creation screen.
                    val backToScreen = screenData?.backToScreenKey ?: "orderCreationScreenFragment"
                    router.backTo(Screens.createFrom(backToScreen))
                    handled = true
                }
                if (!handled) {
                    orderUseCase.setCurrentOrder(clientAddress)
                    val backToScreen = screenData?.backToScreenKey
                    when (backToScreen) {
                        "oneScreenOrderCreationFragment" ->
                            router.backTo(OneScreenOrderCreation())
                        "orderCreationScreenFragment" ->
                            router.backTo(OrderCreationScreen())
                        else ->
                            router.navigateTo(OrderCreationScreen())
                    }
                }
            }
        }
    }

    override fun onLocationChanged(loc: Location, visibleRectangle: VisibleRectangle?) {
        super.onLocationChanged(loc, visibleRectangle)
        // Acts only on the first location after a drag starts. Clearing the flag makes later
        // updates pass through to super alone.
        if (locationRequested) {
            locationRequested = false
            lastLocation = loc
            val l = locationProvider.getLastLocation()
            viewState.setCurrentLocation(l)

            viewState.showToolbar()
            viewState.showLargePin()
            viewState.showLocateMe()

            when (screenData?.previousScreenKey) {
                "addressDepartureFragment" -> {
                    // The departure flow asks for the default service. A "stub" kind shows its
                    // note and the done-button command; any other kind shows the departure
                    // message. Errors are only logged, so the view keeps its drag state.
                    subscribe(
                        addressRepository.loadDefaultService(),
                        { serviceGroup ->
                            if (serviceGroup.kind == "stub") {
                                serviceGroup.note?.let { viewState.showOverMessage(it) }
                                viewState.showDestinationDoneButton()
                            } else {
                                viewState.showDepartureMessage()
                                viewState.hideDestinationDoneButton()
                            }
                        },
                        { ErrorLogger.d(it) }
                    )
                }
            }
        }
    }

    fun refreshLocation() {
        // This doesn't touch locationRequested, so outside a drag the loaded address fades in at
        // once.
        val location = locationProvider.getLastLocation()
        loadAddress(location)
        viewState.setCurrentLocation(location)
        when (screenData?.previousScreenKey) {
            "addressDepartureFragment" -> {
                subscribe(
                    addressRepository.loadDefaultService(),
                    { serviceGroup ->
                        if (serviceGroup.kind == "stub") {
                            serviceGroup.note?.let { viewState.showOverMessage(it) }
                            viewState.showDestinationDoneButton()
                        } else {
                            viewState.showDepartureMessage()
                            viewState.hideDestinationDoneButton()
                        }
                    },
                    { ErrorLogger.d(it) }
                )
            }
        }
    }

    override fun onMapMoveStarted() {
        super.onMapMoveStarted()

        // Repeated move starts within one drag run the hiding commands only once.
        if (!locationRequested) {
            locationRequested = true
            viewState.hideToolbar()
            viewState.hideDestinationAddress()
            viewState.showSmallPin()
            viewState.showDepartureMessage()
            viewState.hideLocateMe()
        }
    }

    fun setScreenData(screenData: SearchOnMapScreenData?) {
        // Normalises the position: -2 becomes null, while 0 and above are kept. The object passed
        // in is changed.
        screenData?.currentAddressPosition?.let {
            if (it.toInt() < 0) {
                screenData.currentAddressPosition = null
            }
        }
        this.screenData = screenData
    }

    override fun onAddressLoaded(clientAddress: ClientAddress) {
        // Replaces the looked-up coordinates with the recorded map location. The passed address
        // object is changed in place.
        lastLocation?.let {
            clientAddress.addressRef.location = GeoPoint(
                    it.latitude,
                    it.longitude
            )
        }
        currentAddress = clientAddress
        val addressName = clientAddress.addressRef.name
        viewState.setDestinationAddress(addressName)

        // During a drag the text is updated but stays faded out. It fades in with the first
        // address loaded after locationRequested is cleared.
        if (!locationRequested) {
            viewState.showDestinationAddress()
        }
    }

    override fun onError(error: Throwable) {
        ErrorLogger.d(error)
    }

    /**
     * Passes the pin's screen coordinates straight to the view, which centres the pin on x and
     * puts its bottom at y.
     */
    override fun onMapPinMoved(x: Int, y: Int) {
        viewState.placeMapPin(x, y)
    }
}
