package app.model

object AppConfig {
    const val DEFAULT_GOOGLE_MAP_ZOOM = 16
    const val DEFAULT_OSM_MAP_ZOOM = 16
    const val MIN_ZOOM_LEVEL_OSM = 3
    const val MAX_ZOOM_LEVEL_OSM = 19
    const val TILE_YANDEX_SIZE_PIXELS = 256
    const val TILE_YANDEX_MIN_ZOOM_LEVEL = 1
    const val TILE_YANDEX_MAX_ZOOM_LEVEL = 19

    const val value = 0
    const val doubleValue = 0.0
    const val cachedPrice = 0.0
    const val minPrice = 0.0

    // Minutes a pre-order must lie ahead of now.
    const val delayTime = 30

    // Order states (OrderState.stateId) in which the payment method may still be changed.
    val paymentAllowedStates = setOf(1, 2, 3)

    // Phones from this list skip the server check.
    val testPhones = emptyList<String>()

    // Set by MapConfig at start: the Yandex tile source's zoom range and tile size, the OSM map's zoom range.
    var mapMinZoom: Int? = null
    var mapMaxZoom: Int? = null
    var mapTileSize: Int? = null
    var minZoom: Double? = null
    var maxZoom: Double? = null
}
