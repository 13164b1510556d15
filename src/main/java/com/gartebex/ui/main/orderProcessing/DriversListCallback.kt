/*
 * Publishes each non-empty list of driver locations to the presenter's map channel as a
 * customization that shows the drivers and is marked for the create state when the presenter is in
 * it.
 */
package com.gartebex.ui.main.orderProcessing

import mapdata.MapCustomization
import app.network.model.DriverLocation as DriverNetworkModel
import app.order.OrderState
import app.ride.MapFilter

internal class DriversListCallback(private val sheet: MapFilter, private val presenter: OrderProcessingPresenter) :
    Function1<List<@JvmSuppressWildcards DriverNetworkModel>, Unit> {
    override fun invoke(drivers: List<DriverNetworkModel>) {
        // An empty list publishes nothing at all.
        if (drivers.isNotEmpty()) {
            val order = MapCustomization(showDrivers = true, geoList = drivers, sharedTaxi = sheet.isShared)
            // A null presenter state compares unequal, so setCreateState is skipped.
            if (OrderState.CREATE.stateId == OrderProcessingPresenter.getState(presenter)?.stateId) {
                order.setCreateState()
            }
            OrderProcessingPresenter.getMapCustomizationChannel(presenter).publish(order)
        }
    }
}
