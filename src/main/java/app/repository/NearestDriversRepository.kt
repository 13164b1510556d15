/*
 * Implements NearestDriversApi by requesting drivers from the data source and turning each
 * DriverLocation into a Driver. It returns an empty list without a network call when logged in or
 * when the service kind is not service.
 */
package app.repository

import app.client.AppRepository
import app.data.remote.NearestDriversApi
import app.geo.mapping.toAccountDto
import app.geo.mapping.toLatLng
import app.network.model.DriverLocation
import app.network.model.NearestDriversParams
import app.network.model.ServiceInfoNetworkModel
import app.ride.Driver
import io.reactivex.rxjava3.core.Single

class NearestDriversRepository(generalDataSource: AppRepository) : NearestDriversApi {
    private val dataSource = generalDataSource

    override fun getNearestDrivers(tariffId: Long?): Single<List<Driver>> {
        if (dataSource.isLoggedIn()) {
            return Single.just(emptyList())
        }
        // Tariff id falls back in order: the argument, the cached status id, then the status
        // reference's first tariff; if all are null, the thrown exception becomes a Single error.
        val body = try {
            NearestDriversParams(
                dataSource.getCurrency().toAccountDto(),
                tariffId ?: dataSource.getCachedStatus()?.id ?:
                    (dataSource.getStatusRef().get() as ServiceInfoNetworkModel).tariffs?.firstOrNull()?.id ?:
                    throw IllegalArgumentException("No Tariff ID present for getNearestDrivers method")
            )
        } catch (error: IllegalArgumentException) {
            return Single.error(error)
        }
        val serviceInfo = dataSource.getStatusRef().get() as ServiceInfoNetworkModel
        // The body is built before this check, so a missing tariff gives an error even where this
        // branch would give an empty list.
        if (serviceInfo.kind != "service") {
            return Single.just(emptyList())
        }
        return dataSource.getNearestDrivers(body)
            .map(DriversMapper)
    }

    private object DriversMapper : (List<DriverLocation>) -> List<Driver> {
        /**
         * A null location throws inside map, which turns the Single into an error.
         */
        override fun invoke(driversList: List<DriverLocation>): List<Driver> {
            // Each driver gets a random heading in degrees
            return driversList.map { driver ->
                Driver(driver.id, driver.location!!.toLatLng(), Math.random() * 360)
            }
        }
    }
}
