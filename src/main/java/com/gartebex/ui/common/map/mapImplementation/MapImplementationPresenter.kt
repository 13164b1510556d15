/*
 * A thin MapPresenter subclass that passes its five dependencies unchanged to the base map
 * presenter. It lets callers apply a map customization and tags the screen with a fixed key once
 * the first view attaches.
 */
package com.gartebex.ui.common.map.mapImplementation

import com.gartebex.ui.common.map.MapPresenter
import app.data.remote.AddressBookApi
import app.map.view4.CombinedView
import moxy.InjectViewState
import app.repository.AddressRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.map.MapCustomization
import app.bus.RxBusCommon

@InjectViewState
class MapImplementationPresenter(
    rxBusCommon: RxBusCommon,
    addressRepository: AddressRepository,
    myAddressesUseCase: AddressBookApi,
    serviceRepository: ServiceRepository,
    router: Router
) : MapPresenter<CombinedView>(
    rxBusCommon,
    addressRepository,
    myAddressesUseCase,
    serviceRepository,
    router
) {
    fun applyMapCustomizing(mapCustomizing: MapCustomization) {
        setMapCustomization(mapCustomizing)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs after the base setup; Moxy calls onFirstViewAttach once per presenter, so the key
        // is not reset on later reattaches.
        setScreenKey("historyItemDetailsFragment")
    }
}
