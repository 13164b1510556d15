/*
 * Holds a location result: either a fix flagged as cached or not, or no location.
 */
package app.location

import android.location.Location

sealed class LocationState {
    class Located(val location: Location, val cached: Boolean) : LocationState()
    class Unavailable : LocationState()
}
