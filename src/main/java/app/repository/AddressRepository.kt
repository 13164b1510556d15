/*
 * Implements LocationSource by passing location reads, update start and stop, and the location
 * stream straight through to AppRepository. The stored current location falls back to the last
 * known location whenever it is unset, and all address lookups are built on it.
 * getAddressesOrFallback maps the first name result to an Address2 and, on any error, hands off to
 * FallbackAddressLookup. That handler calls back into findDefaultAddress and lookupAddress and
 * reads dataSource, so these three are internal rather than private.
 */
package app.repository

import android.location.Location
import app.client.AppRepository
import app.data.remote.LocationSource
import app.geo.mapping.toPlace
import app.location.LocationState
import app.network.model.AddressNetworkModel
import app.network.model.GpsPositionNetworkModel
import app.ride.Address2
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

class AddressRepository(internal val dataSource: AppRepository) :
    LocationSource {

    /**
     * Obtained once at construction, so getLocationStream and observeLocation both return the same
     * Flowable instance on every call.
     */
    private val locationStream = dataSource.observeLocationEvents()

    override fun getLocationStream(): Flowable<LocationState> {
        return locationStream
    }

    /**
     * Get user's location
     */
    override fun getLastLocation(): Location {
        // The last known location is used only when getLocation returns null.
        return dataSource.getLocation() ?: dataSource.getLastKnownLocation()
    }

    override fun startLocationUpdates() {
        dataSource.startLocationUpdates()
    }

    override fun stopLocationUpdates() {
        dataSource.stopLocationUpdates()
    }

    override fun setCurrentLocation(location: Location) {
        dataSource.getLastLocationRef().set(location)
    }

    override fun getCurrentLocation(): Location {
        // A value written by setCurrentLocation takes precedence; while the reference is empty,
        // the last known location is returned instead.
        return dataSource.getLastLocationRef().get() ?: dataSource.getLastKnownLocation()
    }

    override fun getNearbyAddresses(): List<Address2> {
        return dataSource.getNearbyCandidates(getCurrentLocation())
    }

    override fun getAddressesOrFallback(defaultAddressName: String): Single<Address2> {
        return dataSource
            .observeNames()
            .map(NearestAddressMapper)
            .onErrorResumeNext(FallbackAddressLookup(this, defaultAddressName))
    }

    internal fun findDefaultAddress(defaultAddressName: String): Address2 {
        // Uses the first nearby candidate; an empty candidate list falls through to a place named
        // after the argument at the current coordinates.
        return getNearbyAddresses().firstOrNull() ?: lookupAddress(defaultAddressName)
    }

    internal fun lookupAddress(defaultAddressName: String): Address2 {
        val currentLocation = getCurrentLocation()
        // Passes the given name, an empty list, null, and the current latitude and longitude, then
        // converts the model to a place with toPlace.
        return AddressNetworkModel(
            defaultAddressName,
            listOf(),
            null,
            GpsPositionNetworkModel(
                currentLocation.latitude,
                currentLocation.longitude
            )
        )
            .toPlace()
    }

    fun getLocationSource(): AddressRepository = this

    fun observeLocation(): Flowable<LocationState> = getLocationStream()
}
