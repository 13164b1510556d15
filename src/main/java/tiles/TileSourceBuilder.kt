package tiles

import app.map2.TileConfig
import org.osmdroid.tileprovider.tilesource.ITileSource

/** The OSM tiles of a TileSourceType: the one source TileConfig sets up. */
class TileSourceBuilder(private val type: TileSourceType) {
    fun build(): ITileSource? = TileConfig.getTileSource()
}
