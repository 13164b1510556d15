package app.location2

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.internal.e
import com.google.android.gms.common.api.internal.i_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import p1.a_2
import p1.c_2
import p1.k_2
import p1.m_2

class FusedLocationSource constructor(context: Context?, callback: LocationSource.LocationCallback) : LocationSource(context, callback) {
    private val fusedClient: a_2 by lazy {
        a_2(context)
    }
    private val locationRequest = LocationRequest.f0().apply {
        h0(intervalMillis)
        g0(fastestIntervalMillis)
        j0()
        i0(100)
    }
    private val locationCallback = FusedLocationCallback(callback)

    @SuppressLint("MissingPermission")
    override fun start() {
        fusedClient.q(
            locationRequest, locationCallback, Looper.getMainLooper())
        // Reads the last known location once and forwards it to the callback
        val lastLocationCall = i_2.a()
        lastLocationCall.b(m_2(fusedClient))
        lastLocationCall.e(2414)
        fusedClient.f(lastLocationCall.a())
                .i { location ->
                    callback.onLocation(location as Location)
                }

    }

    override fun stop() {
        fusedClient.i(e.b(locationCallback, c_2::class.java.simpleName), 2418)
                .k(Runnable::run, k_2.a)
    }

    class FusedLocationCallback constructor(private val callback: LocationSource.LocationCallback) : c_2() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            callback.onLocation(locationResult.f0())
        }
    }
}
