/*
 * Handles errors from getAddressesOrFallback by deciding whether a failed name lookup becomes a
 * locally built address. Network errors end in a ConnectException and one server code is passed
 * through unchanged. Every other error walks the geocoding providers from the status settings,
 * returning the first place with a non-empty display name, and otherwise a place built from the
 * current coordinates.
 */
package app.repository

import app.ride.Address2
import app.ui.events.isNetworkError
import app.ui.events.toHiveApiException
import io.reactivex.rxjava3.core.Single
import java.net.ConnectException

internal class FallbackAddressLookup(
    private val repository: AddressRepository,
    private val defaultAddressName: String
) : (Throwable) -> Single<Address2> {

    override fun invoke(error: Throwable): Single<Address2> {
        if (error.isNetworkError()) {
            // Thrown rather than returned, so network errors never produce a fallback place and
            // the chain still ends in an error.
            throw ConnectException()
        } else {
            val apiException = error.toHiveApiException()
            // This server error is passed on instead of falling back to a local address
            if (apiException?.code == -41308) {
                return Single.error(apiException!!)
            } else {
                repository.dataSource.getStatusRef().get().settings
                    ?.geocoding
                    ?.forEach {
                        // For example, with providers ["google"] and no nearby candidates,
                        // findDefaultAddress falls through to lookupAddress; any provider other
                        // than google goes straight to lookupAddress.
                        val place = when (it) {
                            "google" -> repository.findDefaultAddress(defaultAddressName)
                            else -> repository.lookupAddress(defaultAddressName)
                        }
                        if (place.displayName.length > 0) {
                            return Single.just(place)
                        }
                    }

                // Also reached when the settings, the geocoding list or every tried place yields
                // nothing usable.
                return Single.just(repository.lookupAddress(defaultAddressName))
            }
        }
    }
}
