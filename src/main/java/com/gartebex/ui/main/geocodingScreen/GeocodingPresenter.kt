package com.gartebex.ui.main.geocodingScreen

import android.location.Location
import app.data.remote.AddressUseCaseBase
import app.data.remote.LocationSource
import app.data.remote.OrderApi
import app.data.remote.ProfileApi
import app.data.remote.SessionStorage
import app.geo.mapping.toLocation
import app.geocoding.GeocodingView
import app.repository.AppSettingsRepository
import app.repository.ServiceRepository
import app.ride.Address2
import app.ride.ClientAddress
import app.ride.MyAddress
import app.ride.SearchMode
import app.ride.ServiceGroup
import app.bus.AddressSelectedEvent
import app.bus.RxBusCommon
import app.ui.events.exitWithAction
import app.ui.events.isNetworkError
import app.ui.events.navigateWithAction
import app.ui.events.replaceWithAction
import logging.Logger
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.DestinationAddressesScreen
import com.gartebex.ui.navigation.FailScreen
import com.gartebex.ui.navigation.FailScreenData
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.OneScreenOrderCreation
import com.gartebex.ui.navigation.OrderCreationScreen
import com.gartebex.ui.navigation.Screens
import com.gartebex.ui.navigation.SearchOnMapScreen
import com.gartebex.ui.navigation.SearchOnMapScreenData
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

@InjectViewState
class GeocodingPresenter(
    private val router: Router,
    private val settings: ServiceRepository,
    private val profileUseCase: ProfileApi,
    private val featureFlags: AppSettingsRepository,
    private val orderUseCase: SessionStorage,
    private val orderProcessingUseCase: OrderApi,
    private val rxBusCommon: RxBusCommon,
    private val locationProvider: LocationSource,
    private val addressSearch: AddressUseCaseBase
) : BasePresenter<GeocodingView>() {

    private var selectedAddress: ClientAddress? = null
    /** Address whose position is passed along with the next search query. */
    private var pendingAddress: Address2? = null
    private var lastLocation: Location? = null
    private var screenData: GeocodingScreenData? = null

    /**
     * Sets screen data and drops a negative address position.
     *
     * @param data screen configuration from the navigation graph
     */
    fun setScreenData(data: GeocodingScreenData?) {
        screenData = data
        if (data?.currentAddressPosition?.let { it < 0 } == true) {
            screenData?.currentAddressPosition = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        addressSearch.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (profileUseCase.isNotificationsEnabled()) {
            viewState.showEmptyState()
        }
        if (screenData?.screenKey == "addressDestinationFragment") {
            screenData?.let { data ->
                val position = data.currentAddressPosition
                if (position != null) {
                    val existingOrder = orderUseCase.getTariffAt(position)
                    if (existingOrder.streetLine.isNotEmpty()) {
                        viewState.setAddressText(existingOrder.streetLine, false)
                    } else {
                        viewState.setAddressText(existingOrder.displayName, false)
                    }
                } else {
                    viewState.setAddressText("", false)
                }
                if (orderUseCase.getSavedAddresses().size == 1
                    && settings.getServiceMode() != SearchMode.ADVANCED
                ) {
                    viewState.openMap()
                } else if (!data.isDestinationAddressRequired) {
                    viewState.hideSearch()
                }
            }
        } else if (screenData?.screenKey == "addressDepartureFragment") {
            screenData?.selectedAddress?.let { viewState.setAddressText(it, false) }
        }

        lastLocation = locationProvider.getCurrentLocation()
        viewState.setSearchOnMapVisible(profileUseCase.isNotificationsEnabled())
        addressSearch.observeAddresses(
            { viewState.showAddresses(it) },
            { Logger.d(it); viewState.hideLoading() }
        )
    }

    val screenKey get() = screenData?.screenKey

    /** Only the departure screen can turn off searching on the map. */
    val needsSearchOnMap: Boolean get() =
        screenData?.let {
            if (it.screenKey == "addressDepartureFragment") it.isNeedSearchOnMap else true
        } ?: true

    val isStubMode: Boolean get() = settings.getServiceAlias() == "stub"

    // ==================== ADDRESS SELECTION ====================

    /**
     * Called when the user selects an address from the search suggestions list.
     * If the address has a non-empty alias or house number component, it is handled
     * according to the current screen. Otherwise its text is put back into the query
     * so the user can refine it.
     *
     * @param addressForOrder the selected address
     */
    fun onAddressSelected(addressForOrder: ClientAddress) {
        selectedAddress = addressForOrder
        val address = addressForOrder.addressRef
        val alias = address.aliasComponent?.name
        val houseNumber = address.houseNumberComponent?.name
        val hasAlias = alias?.isNotEmpty() == true || houseNumber?.isNotEmpty() == true

        if (hasAlias) {
            when (screenData?.screenKey) {
                "processingAddressDestinationFragment" -> {
                    orderProcessingUseCase.setOrder(addressForOrder)
                    router.exit()
                }
                "historyItemDetailsFragment" -> navigateAfterAddressSelection(addressForOrder)
                "addressDepartureFragment" -> handleDepartureAddress(addressForOrder)
                "addressDestinationFragment" -> navigateAfterAddressSelection(addressForOrder)
                "myAddressGeocodingFragment" -> handleMyAddressSelection(addressForOrder)
            }
        } else {
            // Address not fully identified — continue searching from it
            pendingAddress = address // its position is passed with the next queries
            viewState.setAddressText("${address.displayName}, ", true)
            onQueryChanged(address.formattedName)

            if (address.position != null && address.aliasComponent != null && address.houseNumberComponent != null) {
                proceedAfterAddressReady()
            } else if (address.position != null) {
                viewState.dismissDialog()
            }
        }
    }

    /**
     * Continues with the last selected address according to the current screen.
     */
    fun proceedAfterAddressReady() {
        val addressForOrder = selectedAddress ?: return

        when (screenData?.screenKey) {
            "addressDepartureFragment" -> handleDepartureAddress(addressForOrder)
            "myAddressGeocodingFragment" -> handleMyAddressSelection(addressForOrder)
            "addressDestinationFragment" -> navigateAfterAddressSelection(addressForOrder)
        }
    }

    /**
     * Handles back navigation: restores the location saved when the screen was opened
     * and leaves the screen depending on its key.
     * Departure: in stub mode the default service is loaded first.
     * Others: goes back, or opens the previous screen when no address position is set.
     */
    fun onBackPressed() {
        lastLocation?.let { locationProvider.setCurrentLocation(it) }

        when (screenData?.screenKey) {
            "processingAddressDestinationFragment" -> {
                router.exit()
            }

            "addressDepartureFragment" -> {
                if (settings.getServiceAlias() == "stub") {
                    subscribe(
                        settings.loadDefaultService(),
                        { _ -> router.exitWithAction { viewState.showError() } },
                        { Logger.d(it) }
                    )
                } else {
                    router.exitWithAction { viewState.showError() }
                }
            }

            "myAddressGeocodingFragment" -> {
                router.exitWithAction { viewState.showError() }
            }

            else -> {
                screenData?.let { data ->
                    val nextScreen: SupportAppScreen? = when {
                        data.currentAddressPosition != null -> {
                            router.exitWithAction { viewState.showError() }
                            null
                        }
                        else -> data.previousScreenKey?.let { Screens.createFrom(it) }
                    }
                    nextScreen?.let { screen ->
                        router.navigateWithAction(screen) { viewState.showError() }
                    }
                }
            }
        }
    }

    /**
     * Cancels the current address selection flow.
     * Clears the session and closes the screen.
     */
    fun onCancelAddressSelection() {
        viewState.showError()
        orderUseCase.clearSession()
        router.exit()
    }

    /**
     * Passes the trimmed search query to the address search.
     *
     * A blank query clears the stored pendingAddress.
     * Otherwise the pendingAddress position is passed along
     * with the query.
     *
     * @param query current search query text
     */
    fun onQueryChanged(query: String) {
        val trimmed = query.trim()
        if (profileUseCase.isNotificationsEnabled()) {
            viewState.setSearchOnMapVisible(trimmed.isEmpty())
        }
        if (trimmed.isBlank()) pendingAddress = null

        val centerLat = pendingAddress?.position?.latitude
        val centerLon = pendingAddress?.position?.longitude
        addressSearch.onQueryChanged(trimmed, centerLat, centerLon)
    }

    // ==================== NAVIGATION ====================

    /** Opens map screen to search for address by tapping. */
    fun openSearchOnMap() {
        val data = screenData ?: return
        val mapData = data.run {
            SearchOnMapScreenData(
                previousScreenKey = screenKey,
                backToScreenKey = previousScreenKey,
                myAddress = myAddress,
                currentAddressPosition = currentAddressPosition
            )
        }
        router.replaceWithAction(SearchOnMapScreen(mapData)) { viewState.showError() }
    }

    /**
     * Replaces this screen with the order creation screen it was opened from.
     */
    fun returnToOrderCreation() {
        viewState.showError()
        when (screenData?.previousScreenKey) {
            "oneScreenOrderCreationFragment" ->
                router.replaceScreen(OneScreenOrderCreation())
            else ->
                router.replaceScreen(OrderCreationScreen())
        }
    }

    /**
     * Saves the address to the order, then navigates to the screen
     * that matches the previous screen key.
     *
     * @param addressForOrder the selected address ready for order
     */
    private fun navigateAfterAddressSelection(addressForOrder: ClientAddress) {
        val data = screenData ?: return

        if (data.previousScreenKey == "destinationAddressesFragment") {
            data.currentAddressPosition?.let {
                orderUseCase.setOrderAt(it, addressForOrder)
            } ?: orderUseCase.setCurrentOrder(addressForOrder)
            viewState.showError()
            router.backTo(DestinationAddressesScreen())
        } else {
            data.currentAddressPosition?.let {
                orderUseCase.setOrderAt(it, addressForOrder)
            } ?: orderUseCase.setCurrentOrder(addressForOrder)

            when {
                data.previousScreenKey == "orderCreationScreenFragment" ->
                    router.navigateWithAction(OrderCreationScreen()) { viewState.showError() }
                data.previousScreenKey == "oneScreenOrderCreationFragment"->
                    router.navigateWithAction(OneScreenOrderCreation()) { viewState.showError() }
                else -> {
                    val origin = if (
                        data.previousScreenKey == "myAddressFragment"
                        && settings.getServiceMode() == SearchMode.SIMPLE
                    ) "myAddressFragment" else null
                    router.replaceWithAction(OrderCreationScreen(origin)) { viewState.showError() }
                }
            }
        }
    }

    /**
     * Handles address selection for "Departure" screen:
     * 1. Updates the current location from the address position
     * 2. Loads the default service, then handles the result or the error
     *
     * @param addressForOrder the full address for departure
     */
    private fun handleDepartureAddress(addressForOrder: ClientAddress) {
        val point = addressForOrder.addressRef.position ?: return
        val locationDeparture = point.toLocation()
        locationProvider.setCurrentLocation(locationDeparture)
        subscribe(
            settings.loadDefaultService(),
            { serviceGroup ->
                rxBusCommon.post(AddressSelectedEvent(addressForOrder))
                handleGeocodeResult(serviceGroup, addressForOrder)
            },
            { handleLoadError(it) }
        )
    }

    /**
     * Handles address selection for "My address" screen: creates a new saved address
     * or updates the one being edited, then opens its details.
     */
    private fun handleMyAddressSelection(addressForOrder: ClientAddress) {
        val previousScreenKey = screenData?.previousScreenKey ?: return
        if (previousScreenKey == "myAddressFragment") {
            val myAddress = MyAddress(0L, "", addressForOrder)
            viewState.showError()
            router.replaceScreen(MyAddressDetailsScreen(myAddress))
        } else {
            screenData?.myAddress?.let { myAddress ->
                myAddress.clientAddress = addressForOrder
                router.navigateWithAction(MyAddressDetailsScreen(myAddress)) { viewState.showError() }
            }
        }
    }

    private fun handleLoadError(throwable: Throwable) {
        Logger.d(throwable)
        val data = screenData ?: return
        val screenKey = data.screenKey ?: return

        viewState.showError()
        router.replaceScreen(
            FailScreen(FailScreenData(
                previousScreenKey = screenKey,
                isNetworkError = throwable.isNetworkError()
            ))
        )
    }

    private fun handleGeocodeResult(result: ServiceGroup, addressForOrder: ClientAddress) {
        if (result.kind == "stub") {
            val tts = result.note
            if (tts != null) {
                viewState.showMessage(tts)
            }
        } else {
            orderUseCase.setPendingOrder(addressForOrder)

            val data = screenData ?: return
            val hasCurrentAddress = data.currentAddressPosition != null
            val isOrDestUnavailable = !data.isDestinationAddressRequired
                    || (result.details?.mainInterface == SearchMode.SIMPLE)
            val isDeparture = data.previousScreenKey == "departureMapFragment"

            val orderCreationScreen = if (featureFlags.isProfileComplete()) {
                OneScreenOrderCreation()
            } else {
                OrderCreationScreen()
            }

            when {
                hasCurrentAddress -> {
                    router.navigateWithAction(orderCreationScreen) {
                        viewState.showError()
                    }
                }
                isDeparture -> {
                    rxBusCommon.post(AddressSelectedEvent(addressForOrder))
                    router.exitWithAction { viewState.showError() }
                }
                isOrDestUnavailable -> {
                    router.replaceWithAction(orderCreationScreen) {
                        viewState.showError()
                    }
                }
            }
        }
    }

}
