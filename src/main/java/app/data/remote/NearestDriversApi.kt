package app.data.remote

import app.ride.Driver
import io.reactivex.rxjava3.core.Single

/** The free drivers near the pickup point (implemented by app.repository.NearestDriversRepository). */
interface NearestDriversApi {
    fun getNearestDrivers(tariffId: Long?): Single<List<Driver>>
}
