package com.gartebex.ui.main.orderProcessing

import app.geo.mapping.toLatLng
import app.ride.Driver
import mapdata.MapCustomization

/** The active order's map: what the order's callbacks publish is drawn on the screen's map. */
internal class OrderMapChannel(private val presenter: OrderProcessingPresenter) {
    fun publish(customization: MapCustomization) {
        val view = presenter.viewState
        val drivers = if (customization.showDrivers) customization.geoList.mapNotNull { driver ->
            driver.location?.toLatLng()?.also { view.addDriverMarker(Driver(driver.id, it, 0.0), false) }
        } else emptyList()
        // while a car is searched for, the map shows the drivers around
        if (customization.isCreateState && drivers.isNotEmpty()) view.setAutoZoom(drivers, 0f)
        customization.routePoints?.takeIf { it.isNotEmpty() }?.let { view.showRoutePolyline(it, 0f) }
    }
}

/** The active order's timer: the seconds counted are shown in the order's state line. */
internal class OrderTimer(private val presenter: OrderProcessingPresenter) {
    fun update(seconds: Long) {
        val state = OrderProcessingPresenter.getState(presenter) ?: return
        presenter.viewState.updateOrderStateDescription(state, String.format("%02d:%02d", seconds / 60, seconds % 60))
    }
}

internal fun OrderProcessingPresenter.Companion.getMapCustomizationChannel(presenter: OrderProcessingPresenter) =
    OrderMapChannel(presenter)

internal fun OrderProcessingPresenter.Companion.getOrderTimer(presenter: OrderProcessingPresenter) = OrderTimer(presenter)
