/*
 * Callbacks through which an overlay reports location updates, with a visible rectangle when
 * fixing or snapping, along with scrolling, disabling and clearing.
 */
package app.map5

import android.location.Location
import app.ride.VisibleRectangle

interface OverlayListener {

    fun onDisable()

    fun onScrollTo(i: Int, i2: Int)

    fun onLocationAndFix(location: Location, visibleRectangle: VisibleRectangle)

    fun onLocationUpdate(location: Location)

    fun onLocationSnap(location: Location, visibleRectangle: VisibleRectangle)

    fun onClear()
}
