/*
 * Tracks the device location and republishes each fix as a LocationState stream while remembering
 * the latest one. startTracking picks a LocationSource and passes this object as its callback, so
 * fixes come back through onLocation, which stores the fix and emits a Located event. A receiver
 * registered at construction reacts to location-provider changes by stopping tracking, restarting
 * it when GPS is enabled, and emitting Unavailable. The shared state is lastLocation, the event
 * subject and the current tracker.
 */
package app.client

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.config.BuildConfig
import app.contract.LocationDataSource
import app.location.LocationState
import app.location2.FusedLocationSource
import app.location2.LocationProvider
import app.location2.LocationSource
import app.location2.PlatformLocationSource
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.atomic.AtomicReference

class LocationDataSourceImpl(private val context: Context) : LocationDataSource,
    LocationSource.LocationCallback {

    private var locationTracker: LocationSource? = null
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Null until the first fix arrives, which is how onLocation tells a first fix from later ones.
     */
    private val lastLocation = AtomicReference<Location?>(null)
    /**
     * A PublishSubject does not replay, so a subscriber sees only events emitted after it
     * subscribes.
     */
    private val locationEvents = io.reactivex.rxjava3.subjects.PublishSubject.create<LocationState>()
    private val locationFlow: Flowable<LocationState> =
        locationEvents.toFlowable(BackpressureStrategy.BUFFER)
    /**
     * Built from BuildConfig.defaultLatLon, taking index 0 as latitude and index 1 as longitude.
     */
    private val defaultLocation = Location("BuildConfig").apply {
        val coordinates = BuildConfig.defaultLatLon
        latitude = coordinates[0]
        longitude = coordinates[1]
    }

    init {
        context.registerReceiver(
            ProvidersChangedReceiver(),
            IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        )
    }

    override fun onLocation(location: Location) {
        location ?: return
        // lastLocation is only ever set here and never cleared, so firstFix is true once per
        // instance: the first call emits Located(fix, true) and every later call emits
        // Located(fix, false), even across stop and restart.
        val firstFix = lastLocation.get() == null
        lastLocation.set(location)
        locationEvents.onNext(LocationState.Located(location, firstFix))
    }

    override fun getLocationFlow(): Flowable<LocationState> = locationFlow

    override fun getLocation(): Location? = lastLocation.get()

    override fun isGpsEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true; from 23 on, one
     * denied permission, fine or coarse, makes it false.
     */
    override fun hasPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= 23 && permissions.any {
                context.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED
            }) {
            return false
        }
        return true
    }

    override fun startTracking() {
        // A running tracker makes repeated calls a no-op.
        if (locationTracker != null) return
        // The GPS tracker is kept only when its type value is "GOOGLE"; otherwise the Google tracker is used.
        var trackerType = LocationProvider.GPS
        if ("GOOGLE" != trackerType.value) {
            trackerType = LocationProvider.GOOGLE
        }
        val tracker: LocationSource = when (trackerType) {
            LocationProvider.GPS -> PlatformLocationSource(context, this)
            else -> FusedLocationSource(context, this)
        }
        locationTracker = tracker
        tracker.start()
    }

    override fun getDefaultLocation(): Location = defaultLocation

    override fun stopTracking() {
        locationTracker?.stop()
        // Clearing the field lets the next startTracking build a new tracker.
        locationTracker = null
    }

    inner class ProvidersChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unavailable is emitted after every permitted provider change, including when
            // tracking was just restarted.
            if (!hasPermissions()) return
            val enabled = isGpsEnabled()
            stopTracking()
            if (enabled) {
                startTracking()
            }
            locationEvents.onNext(LocationState.Unavailable())
        }
    }
}
