package app.config

object BuildConfig {
    const val DEFAULT_OSM_MAP_ZOOM = 16.0
    const val MIN_ZOOM_LEVEL_OSM = 3.0
    const val MAX_ZOOM_LEVEL_OSM = 19.0

    // Chisinau, where the service starts; the map shows it until a location is known.
    val defaultLatLon = doubleArrayOf(47.0105, 28.8638)
    val defaultLanguages = arrayOf("ro", "ru", "en")
}
