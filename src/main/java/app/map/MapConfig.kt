/*
 * Holds the map settings as shared mutable state. The setters write tile size and zoom ranges into
 * AppConfig's nullable fields or into this object's default zooms, and the reader methods hand
 * those values back. Call order therefore matters: configureTiles and the zoom readers see only
 * what the setters have already stored.
 */
package app.map

import app.model.AppConfig
import org.osmdroid.config.Configuration
import org.osmdroid.util.TileSystem

// The osmdroid set-up App makes at start; the maps read the zoom settings back.
object MapConfig {
    var defaultGoogleZoom = AppConfig.DEFAULT_GOOGLE_MAP_ZOOM.toDouble()
        private set
    var defaultOsmZoom = AppConfig.DEFAULT_OSM_MAP_ZOOM.toDouble()
        private set

    fun configureDefaults() {
        Configuration.getInstance().userAgentValue = "md.taxiclub.client"
    }

    fun configureProviders() {
        Configuration.getInstance().tileDownloadThreads = 4
        Configuration.getInstance().tileFileSystemThreads = 4
    }

    fun setYandexTileSize(size: Int) {
        AppConfig.mapTileSize = size
    }

    fun configureTiles() {
        // If setYandexTileSize has not run yet, the size falls back to 256 pixels, so calling this
        // before that setter leaves osmdroid at 256.
        TileSystem.setTileSize(AppConfig.mapTileSize ?: 256)
    }

    fun setYandexMaxZoom(zoom: Int) {
        AppConfig.mapMaxZoom = zoom
    }

    fun setYandexMinZoom(zoom: Int) {
        AppConfig.mapMinZoom = zoom
    }

    fun setDefaultZoom(google: Double, osm: Double) {
        defaultGoogleZoom = google
        defaultOsmZoom = osm
    }

    fun setOsmZoomRange(min: Double, max: Double) {
        AppConfig.minZoom = min
        AppConfig.maxZoom = max
    }

    // The map module's OSM map reads its settings here

    fun minZoom() = AppConfig.minZoom

    /**
     * Like minZoom, this returns null until setOsmZoomRange has stored a range.
     */
    fun maxZoom() = AppConfig.maxZoom

    /**
     * Returns the OSM default, never the Google one. Both start at 16 from AppConfig until
     * setDefaultZoom replaces them.
     */
    fun defaultZoomLevel() = defaultOsmZoom

    fun tileSourceType() = tiles.TileSourceType.DEFAULT
}
