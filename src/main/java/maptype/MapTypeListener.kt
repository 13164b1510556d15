package maptype

import app.ride.GeoPoint

/** What the map module reports: map attached, camera center and its screen offset, redraw, clear. */
interface MapTypeListener {
    fun attach()
    fun updateCenter(mapCenter: GeoPoint, cameraCenter: GeoPoint)
    fun updateOffset(x: Int, y: Int)
    fun refresh()
    fun clear()
    fun onMapReady()
    /**
     * Receives the type now shown, GOOGLE or OSM.
     */
    fun onMapTypeChanged(newMapType: MapType)
}
