/*
 * Exposes device location: a LocationState stream, the last fix or null, GPS and permission
 * checks, tracking start and stop, and a non-null default.
 */
package app.contract

import android.location.Location
import app.location.LocationState
import io.reactivex.rxjava3.core.Flowable

interface LocationDataSource {
    fun getLocationFlow(): Flowable<LocationState>

    fun getLocation(): Location?

    fun isGpsEnabled(): Boolean

    fun hasPermissions(): Boolean

    fun startTracking()

    fun getDefaultLocation(): Location

    fun stopTracking()
}
