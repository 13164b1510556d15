package app.repository

import app.network.model.DriverOrder
import app.ride.CarInfo2
import app.ride.TripRequest

object DriverShortTicketsMapper :
    (List<DriverOrder>) -> List<TripRequest> {

    override fun invoke(it: List<DriverOrder>): List<TripRequest> {
        return it.map {
            TripRequest(
                id = it.id,
                driverId = it.driverId,
                origin = it.origin,
                destination = it.destination,
                desiredDateTime = it.desiredDateTime,
                cost = it.cost,
                carInfo =
                CarInfo2(
                    it.carInfo.brand,
                    it.carInfo.model),
                tags = it.tags
            )
        }
    }
}
