/*
 * Builds one BookingRequest from an order response, using the order's driver for the contact name
 * and phone and its car for brand and model.
 */
package app.repository

import app.network.model.OrderNetworkModel
import app.ride.BookingRequest
import app.ride.CarInfo2
import app.ride.ClientContact

object DriverTicketMapper :
    (OrderNetworkModel) -> BookingRequest {
    override fun invoke(hitchhikeOrderNetworkModel: OrderNetworkModel): BookingRequest {
        return hitchhikeOrderNetworkModel.let {
            // Each !! throws NullPointerException on a null field, so an order without full
            // driver, route, time, cost or car details cannot be mapped; tags go into currency.
            BookingRequest(
                address = ClientContact(firstName = it.driver!!.firstName!!,
                    lastName = it.driver!!.lastName!!,
                    phone = it.driver!!.phone!!),
                origin = it.origin!!,
                destination = it.destination!!,
                desiredDateTime = it.desiredDateTime!!,
                cost = it.cost!!,
                comment = it.comment,
                extras = CarInfo2(it.car!!.brand!!, it.car!!.model!!),
                currency = it.tags
            )
        }
    }
}
