package app.map

import app.ride.GeoPoint

/** What a screen puts on its map (trip details): markers, a route and how the map may move. */
class MapCustomization(
    val canCleanMap: Boolean = false,
    val markersList: ArrayList<GeoPoint>? = null,
    val routeList: ArrayList<GeoPoint>? = null,
    val isEnableDrag: Boolean = false,
    val boundsPadding: Float = 0f,
    val routeWidth: Float = 0f,
    val maxZoom: Int = 0
)
