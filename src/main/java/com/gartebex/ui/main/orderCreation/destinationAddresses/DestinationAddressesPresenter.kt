/*
 * Drives the destination-addresses screen. On each view attach it reads the saved addresses from
 * SessionStorage and pushes them to the view with an editing flag and a basic-mode flag. Fragment
 * actions become SessionStorage calls or Cicerone navigation. Editing and adding both open
 * AddressDestinationScreen with the same pair of fragment names, but only editing fills in a
 * position and a display name.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.AddressDestinationScreen
import com.gartebex.ui.navigation.GeocodingScreenData
import app.data.remote.SessionStorage
import app.repository.ServiceRepository
import j7.DestinationAddressesView
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import app.ride.Address2

@InjectViewState
class DestinationAddressesPresenter(
    private val orderUseCase: SessionStorage,
    private val orderStore: ServiceRepository,
    private val router: Router
) : BasePresenter<DestinationAddressesView>() {

    /**
     * Runs on every attach, not only the first, so returning from the address screen refreshes the
     * list; editing is allowed only while no order is pending.
     */
    override fun attachView(view: DestinationAddressesView?) {
        super.attachView(view)
        viewState.showAddresses(
            orderUseCase.getSavedAddresses(),
            !orderUseCase.hasPendingOrder(),
            orderStore.isBasicMode()
        )
    }

    fun editAddress(address: Address2) {
        val sd: GeocodingScreenData =
            GeocodingScreenData("addressDestinationFragment", "destinationAddressesFragment")
        // The position is found by equality; an address no longer in the saved list gives -1.
        sd.currentAddressPosition = orderUseCase.getSavedAddresses().indexOf(address)
        sd.selectedAddress = address.displayName

        router.navigateTo(AddressDestinationScreen(sd))
    }

    fun moveAddress(first: Int, second: Int) {
        orderUseCase.setCounter(first, second)
    }

    fun removeAddress(position: Int) {
        // With one address left outside basic mode the removal is ignored; in basic mode even the
        // last one can go, matching lastItemRemovable in the fragment.
        if (orderUseCase.getSavedAddresses().size == 1 && !orderStore.isBasicMode())
            return
        orderUseCase.setCityId(position)
    }

    fun goBack() {
        router.exit()
    }

    fun openNewAddress() {
        router.navigateTo(
            AddressDestinationScreen(
                GeocodingScreenData(
                    "addressDestinationFragment",
                    "destinationAddressesFragment"
                )
            )
        )
    }
}
