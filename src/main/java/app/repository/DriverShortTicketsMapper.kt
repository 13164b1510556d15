/*
 * Converts driver orders into TripRequest values one for one, in order.
 */
package app.repository

import app.network.model.DriverOrder
import app.ride.CarInfo2
import app.ride.TripRequest

object DriverShortTicketsMapper :
    (List<DriverOrder>) -> List<TripRequest> {

    override fun invoke(it: List<DriverOrder>): List<TripRequest> {
        // driverId goes into version and tags into comment. A null origin, destination,
        // desiredDateTime, cost, carInfo, brand or model throws NullPointerException and aborts
        // the whole mapping.
        return it.map {
            TripRequest(
                id = it.id,
                version = it.driverId,
                origin = it.origin!!,
                destination = it.destination!!,
                desiredDateTime = it.desiredDateTime!!,
                cost = it.cost!!,
                extras =
                CarInfo2(
                    it.carInfo!!.brand!!,
                    it.carInfo!!.model!!),
                comment = it.tags
            )
        }
    }
}
