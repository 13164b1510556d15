package app.map3

import app.ride.GeoPoint
import model.MarkerModel
import tile.TileSourceType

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
