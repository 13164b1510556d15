/*
 * Map operations that both GoogleMapFragment and OsmMapFragment implement: markers addressed by
 * string id, camera moves, tile source and bottom padding.
 */
package app.map3

import app.ride.GeoPoint
import mapmodel.MarkerModel
import tiles.TileSourceType

interface MapCallbacks {

    fun addMarker(model: MarkerModel)

    fun animateTo(point: GeoPoint)

    fun deselectMarker(id: String)

    fun moveCamera(point: GeoPoint)

    fun setTileSource(type: TileSourceType)

    fun applyBottomPadding()

    fun selectMarker(id: String)

    fun removeMarker(id: String)

    fun updateMarker(model: MarkerModel)

}
