/*
 * Builds an OsmTileSource from one of two tile configurations and stores the chosen zoom range,
 * tile size and template in shared object state. Each createTileSource call overwrites these
 * fields, getTileSource rebuilds the source from the last flag, and getMaxZoom returns whatever
 * the most recent call set.
 */
package app.map2

import app.model.AppConfig

object TileConfig {
    private var attribution: String = "© OpenStreetMap contributors"
    private var maxZoom: Int = 20
    private var minZoom: Int = 1
    private var tileSize: Int = 256
    private var urlTemplate: String = "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png"
    private var yandexEnabled: Boolean? = null

    fun createTileSource(useYandex: Boolean?): OsmTileSource? {
        yandexEnabled = useYandex
        // A null flag takes the same branch as true, and null AppConfig values fall back to 1, 20
        // and 256.
        if (useYandex == true || useYandex == null) {
            urlTemplate = "https://tile0.maps.2gis.com/tiles?x={x}&y={y}&z={z}"
            minZoom = AppConfig.mapMinZoom ?: 1
            maxZoom = AppConfig.mapMaxZoom ?: 20
            tileSize = AppConfig.mapTileSize ?: 256
            attribution = "© OpenStreetMap contributors"
        } else {
            urlTemplate = "https://a.tile.openstreetmap.org/{z}/{x}/{y}.png"
            minZoom = 1
            maxZoom = 20
            tileSize = 256
            attribution = "© OpenStreetMap contributors"
        }

        // A template missing any of {x}, {y} or {z} produces a null result.
        val template = if (urlTemplate.isEmpty() ||
            !urlTemplate.contains("{x}") ||
            !urlTemplate.contains("{y}") ||
            !urlTemplate.contains("{z}")
        ) {
            null
        } else if (urlTemplate.first() == '/') {
            "https://tiles.example$urlTemplate"
        } else {
            urlTemplate
        }

        return template?.let {
            // Only an explicit false gives "osm"; null and true both give "yandex".
            val name = if (useYandex == false) "osm" else "yandex"
            OsmTileSource(minZoom, maxZoom, tileSize, name, attribution, arrayOf(it))
        }
    }

    fun getTileSource(): OsmTileSource? {
        // Before any createTileSource call, yandexEnabled is null, so the first branch is taken.
        return createTileSource(yandexEnabled)
    }

    fun getMaxZoom(): Int = maxZoom
}
