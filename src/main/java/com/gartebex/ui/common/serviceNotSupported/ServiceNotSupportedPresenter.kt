/*
 * Answers a locate request by reading the last known location from the address repository, used
 * here only as a LocationSource, and pushing it to the view state.
 */
package com.gartebex.ui.common.serviceNotSupported

import com.gartebex.ui.common.base.BasePresenter
import app.data.remote.LocationSource
import moxy.InjectViewState
import app.ui.LocationView
import app.repository.AddressRepository

@InjectViewState
class ServiceNotSupportedPresenter(
    addressRepository: AddressRepository
) : BasePresenter<LocationView>() {
    private val locationSource: LocationSource = addressRepository

    fun deliverLocation() {
        val location = locationSource.getLastLocation()
        viewState.showLocation(location)
    }
}
