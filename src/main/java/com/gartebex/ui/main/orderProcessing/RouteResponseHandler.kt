/*
 * Success path of a route request: turns the returned path into GeoPoints, sets them as the route,
 * publishes the customization, then applies the pending order state.
 */
package com.gartebex.ui.main.orderProcessing

import mapdata.MapCustomization
import app.network.model.DistancePathNetworkModel
import app.order.OrderState
import app.ride.GeoPoint
import app.ride.RideOrder

internal class RouteResponseHandler(
    private val state: OrderState, private val orderRequest: MapCustomization,
    private val orderState: RideOrder, private val presenter: OrderProcessingPresenter
) : Function1<DistancePathNetworkModel, Unit> {
    /**
     * Each pair is swapped, so [37.6, 55.7] becomes GeoPoint(55.7, 37.6); a pair shorter than two
     * values throws.
     */
    override fun invoke(it: DistancePathNetworkModel) {
        // coordinates come as [longitude, latitude]
        val coordinates = it.path?.coordinates?.map { coord ->
            GeoPoint(coord[1], coord[0])
        }
        // A missing path or coordinate list reaches setRoute as null.
        orderRequest.setRoute(coordinates)
        OrderProcessingPresenter.getMapCustomizationChannel(presenter).publish(orderRequest)
        OrderProcessingPresenter.applyOrderState(
            presenter,
            state,
            orderState
        )
    }
}
