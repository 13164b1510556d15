/*
 * Holds the state behind the saved-addresses screen: it loads the list whenever a view attaches,
 * remembers the address the user tapped, and acts on it. selectAddress has to run first, because
 * deleting, opening details and choosing departure or destination act only when an address is
 * selected. The departure and destination choices reset the order session in SessionStorage and
 * store the address there. They then replace the current screen through replaceWithAction, with a
 * hook that closes the actions sheet. Loading and deleting go through execute and
 * executeCompletable from BasePresenter, and their failures are only passed to logging callbacks.
 */
package com.gartebex.ui.main.myAddresses

import app.data.remote.AddressBookApi
import app.data.remote.SessionStorage
import app.geo.mapping.toLocation
import app.geo.mapping.toOrderDto
import app.repository.AddressRepository
import app.repository.ServiceRepository
import app.ride.MyAddress
import app.ride.ServiceGroup
import app.ride.SearchMode
import app.ui.events.replaceWithAction
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDepartureScreen
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressDetailsScreen
import com.gartebex.ui.navigation.MyAddressGeocodingScreen
import com.gartebex.ui.navigation.OrderCreationScreen
import moxy.InjectViewState
import myaddresses.MyAddressesView
import ru.terrakok.cicerone.Router

@InjectViewState
class MyAddressPresenter constructor(
    private val router: Router,
    private val myAddressesUseCase: AddressBookApi,
    private val locationService: AddressRepository,
    private val orderUseCase: SessionStorage,
    private val addressService: ServiceRepository
) :
    BasePresenter<MyAddressesView>() {
    companion object {
        private fun MyAddressPresenter.handleServiceResult(servicess: ServiceGroup) {
            // A "stub" service kind only shows its note, or an empty message when the note is
            // null, and does not navigate.
            when (servicess.kind) {
                "stub" -> viewState.showMessage(servicess.note ?: "")
                else -> {
                    // Only the first item of the group becomes the order config; an empty or null
                    // item list stores a null config.
                    val config =
                        servicess.items?.firstOrNull()?.let { e ->
                            toOrderDto(
                                e,
                            )
                        }
                    orderUseCase.setConfig(config)
                    // SIMPLE goes straight to order creation; ADVANCED opens destination search
                    // with the flag true, and any other value, including null, uses false.
                    val screen = when (servicess.details?.mainInterface) {
                        SearchMode.SIMPLE ->
                            OrderCreationScreen("myAddressFragment")

                        SearchMode.ADVANCED -> AddressDestinationScreen(
                            GeocodingScreenData(
                                "addressDestinationFragment",
                                "myAddressFragment",
                                true
                            )
                        )

                        else -> AddressDestinationScreen(
                            GeocodingScreenData(
                                "addressDestinationFragment",
                                "myAddressFragment",
                                false
                            )
                        )
                    }
                    router.replaceWithAction(screen) {
                        viewState.hideActionsDialog()
                    }
                }
            }
        }

        /**
         * Runs after a successful delete: it removes the row by roomId and closes the sheet, doing
         * nothing if no address is selected.
         */
        private fun MyAddressPresenter.onAddressSelected() {
            selectedAddress?.let {
                viewState.removeAddress(it.roomId)
                viewState.hideActionsDialog()
            }
        }

    }

    /**
     * The address last tapped in the list, which is the target of every action method below.
     */
    private var selectedAddress: MyAddress? = null

    override fun attachView(view: MyAddressesView) {
        super.attachView(view)
        // Runs on every attach, so the list is reloaded each time a view attaches.
        execute(
            myAddressesUseCase.getAddresses(),
            { viewState.showAddresses(it) },
            ThrowableLogger
        )
    }

    fun openAddAddress() {
        router.navigateTo(
            MyAddressGeocodingScreen(
                GeocodingScreenData(
                    "myAddressGeocodingFragment",
                    "myAddressFragment"
                )
            )
        )
    }

    fun goBack() = router.exit()

    fun deleteSelectedAddress() {
        selectedAddress?.let {
            executeCompletable(
                myAddressesUseCase.deleteAddress(it.roomId),
                { onAddressSelected() },
                ErrorLogCallback
            )
        }
    }

    fun openDetails() {
        viewState.hideActionsDialog()
        selectedAddress?.let {
            router.navigateTo(MyAddressDetailsScreen(it))
        }
    }



    fun selectAddress(selectedAddress: MyAddress?) {
        selectedAddress ?: return
        this.selectedAddress = selectedAddress
        // A blank name falls back to the address display name; for example, a name "Home" gives
        // the title "Home".
        val title = if (selectedAddress.name.isBlank()) selectedAddress.clientAddress.addressRef.displayName else selectedAddress.name
        // The subtitle is sent only for a pickup point or a named address; otherwise the empty
        // string makes the fragment hide the subtitle row.
        if (selectedAddress.clientAddress.addressRef.pickupPoint != null || !selectedAddress.name.isBlank()) {
            val subtitle = selectedAddress.clientAddress.addressRef.subtitle
            viewState.showActionsDialog(title, subtitle)
        } else {
            viewState.showActionsDialog(title, "")
        }
    }

    fun chooseDeparture() {
        selectedAddress?.let {
            val clientAddresss = it.clientAddress
            // This return leaves chooseDeparture itself, not just the let block.
            clientAddresss ?: return
            // The address coordinates, when present, become the current location before the
            // default service is loaded.
            clientAddresss.addressRef.coordinates?.let { location -> locationService.setCurrentLocation(location.toLocation()) }
            orderUseCase.clearSession()
            orderUseCase.setPendingOrder(clientAddresss)
            // The next screen depends on the loaded service group, so navigation happens in
            // handleServiceResult once loading succeeds.
            execute(addressService.loadDefaultService(), { g1: ServiceGroup -> handleServiceResult(g1) }, ThrowableLogCallback)

        }
    }

    fun chooseDestination() {
        selectedAddress?.let { it ->
            val clientAddresss = it.clientAddress
            clientAddresss ?: return
            // Unlike chooseDeparture, this also clears the order selection and stores the address
            // as the current order rather than the pending one.
            orderUseCase.clearSession()
            orderUseCase.clearOrderSelection()
            orderUseCase.setCurrentOrder(clientAddresss)
            // A "stub" service alias skips departure search and goes straight to order creation.
            val screen = when (addressService.getServiceAlias()) {
                "stub" ->
                    OrderCreationScreen("myAddressFragment")
                else -> AddressDepartureScreen(
                    GeocodingScreenData(
                        "addressDepartureFragment",
                        "myAddressFragment",
                        false
                    )
                )
            }

            router.replaceWithAction(screen) {
                viewState.hideActionsDialog()
            }
        }
    }
}
