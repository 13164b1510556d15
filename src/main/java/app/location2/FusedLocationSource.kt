/*
 * Feeds locations from the Play services fused provider to a LocationSource callback. start
 * registers periodic updates on the main looper and also pushes any cached last location. stop
 * unregisters the same callback object. Updates arrive through FusedLocationCallback, which
 * forwards the newest fix of each batch.
 */
package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

class FusedLocationSource constructor(context: Context?, callback: LocationSource.LocationCallback) : LocationSource(context, callback) {
    /**
     * Created on first use, so the context is only dereferenced once start or stop runs.
     */
    private val fusedClient: FusedLocationProviderClient by lazy {
        FusedLocationProviderClient(context!!)
    }
    private val locationRequest = LocationRequest.create().apply {
        setInterval(intervalMillis)
        setFastestInterval(fastestIntervalMillis)
        // Zero displacement keeps updates coming while the device stays still, so only the
        // intervals throttle them.
        setSmallestDisplacement(0f)
        setPriority(100)
    }
    /**
     * Kept in a field so that stop removes the exact instance start registered.
     */
    private val locationCallback = FusedLocationCallback(callback)

    @SuppressLint("MissingPermission")
    override fun start() {
        fusedClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper())
        // Reads the last known location once and forwards it to the callback when one is cached
        fusedClient.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) callback.onLocation(location)
                }

    }

    override fun stop() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    class FusedLocationCallback constructor(private val callback: LocationSource.LocationCallback) : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // A result may hold several fixes, but only lastLocation is passed on.
            callback.onLocation(locationResult.lastLocation)
        }
    }
}
