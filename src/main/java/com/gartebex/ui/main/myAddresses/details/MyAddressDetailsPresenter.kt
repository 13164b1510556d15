/*
 * Holds the address being edited and drives its screen. It replays the address to each attaching
 * view, writes the edited fields into that same object, and submits it to the address book API. It
 * then navigates back to the address list whether the update succeeds or fails. Each navigation
 * call carries an action that hides the keyboard.
 */
package com.gartebex.ui.main.myAddresses.details

import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.GeocodingScreenData
import com.gartebex.ui.navigation.MyAddressGeocodingScreen
import com.gartebex.ui.navigation.MyAddressScreen

import app.data.remote.AddressBookApi
import app.ride.MyAddress
import app.ui.events.exitWithAction
import app.ui.events.navigateWithAction
import app.ui.events.replaceWithAction

import addressdetails.MyAddressDetailsView

import logging.ErrorLogger

import moxy.InjectViewState

import ru.terrakok.cicerone.Router

@InjectViewState
class MyAddressDetailsPresenter(
    private val router: Router,
    private val myAddressesUseCase: AddressBookApi
) : BasePresenter<MyAddressDetailsView>() {
    /**
     * Null until setAddress is called; while it is null, attachView shows nothing and goBack and
     * saveAddress do nothing.
     */
    private var address: MyAddress? = null

    override fun attachView(view: MyAddressDetailsView?) {
        super.attachView(view)
        this.address?.let { viewState.showAddress(it) }
    }

    fun goBack() {
        address?.apply {
            // An empty custom name is replaced by the place name before leaving.
            if (name.isEmpty()) {
                name = clientAddress.place.name
            }
            router.exitWithAction { viewState.hideKeyboard() }
        }
    }

    fun saveAddress(
        name: String,
        entry: String,
        floor: String,
        flat: String
    ) {
        address?.apply {
            this.name = name
            clientAddress.details.apply {
                // Parameters land as follows: entry goes to flatNumber, floor to frontDoorNumber
                // and flat to comment, which matches the order the fragment passes them.
                this.flatNumber = entry
                this.frontDoorNumber = floor
                this.comment = flat
            }
            subOnUi(
                myAddressesUseCase.updateAddress(address = this),
                {
                    router.navigateWithAction(
                        MyAddressScreen(),
                        HideViewOnSuccess(this@MyAddressDetailsPresenter)
                    )
                },
                {
                    // A failed update is only logged; the user still returns to the address list.
                    ErrorLogger.d(it)
                    router.navigateWithAction(
                        MyAddressScreen(),
                        HideViewOnError(this@MyAddressDetailsPresenter)
                    )
                }
            )
        }
    }

    fun openGeocoding() {
        router.replaceWithAction(
            MyAddressGeocodingScreen(GeocodingScreenData("myAddressGeocodingFragment", "myAddressDetailsFragment", myAddress = address)),
            action = { viewState.hideKeyboard() }
        )
    }

    fun setAddress(address: MyAddress) {
        this.address = address
    }
}
