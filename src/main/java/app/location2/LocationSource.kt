/*
 * Base for location backends that a caller starts and stops, delivering each fix through the
 * callback; subclasses share the two update intervals.
 */
package app.location2

import android.content.Context
import android.location.Location

abstract class LocationSource(
        protected val context: Context?,
        protected val callback: LocationCallback
) {

    protected val intervalMillis = 5000L
    protected val fastestIntervalMillis = 1000L

    abstract fun start()

    abstract fun stop()

    interface LocationCallback {
        fun onLocation(location: Location)
    }
}
