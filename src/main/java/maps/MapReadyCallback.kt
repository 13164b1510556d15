/*
 * Called with a GoogleMapWrapper once the map is ready.
 */
package maps

import app.remote.GoogleMapWrapper

interface MapReadyCallback {
    fun onMapReady(google: GoogleMapWrapper)
}
