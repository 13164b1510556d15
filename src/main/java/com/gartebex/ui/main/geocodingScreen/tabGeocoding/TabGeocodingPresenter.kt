/*
 * Loads the address list for one tab and pushes it to the view. setSearchParams must run before
 * the first view attach, because onFirstViewAttach uses the stored tab type to choose the source:
 * address search, order history or saved addresses. Results arrive after a 150 ms delay and go to
 * showAddresses together with the stored query and type; errors are only logged.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import com.gartebex.ui.common.base.BasePresenter
import app.data.remote.AddressBookApi
import app.data.remote.AddressUseCaseBase
import app.data.remote.OrderHistoryStore
import logging.ErrorLogger
import app.repository.AddressSearchPresenter
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import v6.GeocodingTabView

@InjectViewState
class TabGeocodingPresenter(
    private val historyUseCase: OrderHistoryStore,
    private val myAddressesUseCase: AddressBookApi,
    addressSearchUseCase: AddressSearchPresenter
) : BasePresenter<GeocodingTabView>() {
    /**
     * Held as the base type, so tab 0 must cast it back to AddressSearchPresenter to call
     * getAddresses.
     */
    private val addressSearchUseCase: AddressUseCaseBase =
        addressSearchUseCase
    private var tabType: Int? = null
    private var searchQuery: String? = null

    private var needSearchOnMap = true

    val isNeedSearchOnMap: Boolean
        get() = needSearchOnMap

    fun setSearchParams(searchQuery: String?, type: Int?, needSearchOnMap: Boolean) {
        this.searchQuery = searchQuery
        tabType = type
        this.needSearchOnMap = needSearchOnMap
    }


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Tab types: 0 default, 1 history, 2 my addresses
        val addressDelivery = when (tabType) {
            // Any type outside 0 to 2, null included, returns at the else branch and subscribes to
            // nothing.
            0 ->
                (addressSearchUseCase as AddressSearchPresenter).getAddresses()
            1 ->
                historyUseCase.getOrderHistory()
            2 ->
                myAddressesUseCase.getOrders()
            else -> return
        }
        subscribe(
            addressDelivery.delay(
                150,
                TimeUnit.MILLISECONDS
            ),
            { addresses ->
                viewState.showAddresses(
                    searchQuery,
                    tabType,
                    addresses
                )
            },
            { ErrorLogger.d(it) }
        )
    }
}
