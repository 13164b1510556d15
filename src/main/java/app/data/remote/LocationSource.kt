/*
 * Exposes the user's location as a stream and a last value, with update control, a settable
 * current location, the nearby addresses, and a Single of one address that takes a default name.
 */
package app.data.remote

import android.location.Location
import app.location.LocationState
import app.ride.Address2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The user's location and the addresses near it (implemented by app.repository.AddressRepository). */
interface LocationSource {
    fun getLocationStream(): Flowable<LocationState>
    fun getLastLocation(): Location
    fun startLocationUpdates()
    fun stopLocationUpdates()
    fun setCurrentLocation(location: Location)
    fun getCurrentLocation(): Location
    fun getNearbyAddresses(): List<Address2>
    fun getAddressesOrFallback(defaultAddressName: String): Single<Address2>
}
