/*
 * Feeds GPS fixes from the platform LocationManager to a LocationSource callback. start requests
 * GPS updates at intervalMillis with no distance threshold and immediately pushes the last known
 * GPS fix, if any. stop removes the same listener. If the service is not a LocationManager, both
 * calls do nothing.
 */
package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class PlatformLocationSource constructor(context: Context?, callback: LocationSource.LocationCallback) : LocationSource(context, callback) {
    private val locationListener = PlatformLocationListener(callback)

    @SuppressLint("MissingPermission")
    override fun start() {
        (context!!.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.also { manager ->
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMillis, 0F, locationListener)
            // A null result means no GPS fix is cached, so nothing is sent until the first update
            // arrives.
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.also { callback.onLocation(it) }
        }
    }

    override fun stop() {
        (context!!.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(locationListener)
    }

    class PlatformLocationListener constructor(private val callback: LocationSource.LocationCallback) : LocationListener {
        override fun onLocationChanged(location: Location) =
            callback.onLocation(location)

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

        override fun onProviderEnabled(provider: String) = Unit

        override fun onProviderDisabled(provider: String) = Unit
    }
}
