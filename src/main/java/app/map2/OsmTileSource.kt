/*
 * Builds osmdroid tile URLs by filling the {z}, {x} and {y} placeholders of the base URL from a
 * packed tile index, with the zoom capped at TileConfig.getMaxZoom().
 */
package app.map2

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

class OsmTileSource(
    minZoom: Int,
    maxZoom: Int,
    tileSize: Int,
    name: String,
    attribution: String,
    urls: Array<String>
) : OnlineTileSourceBase(name, minZoom, maxZoom, tileSize, "", urls, attribution) {

    override fun getTileURLString(tileIndex: Long): String {
        // the zoom level is kept in the top bits of the tile index
        var zoom = (tileIndex shr 58).toInt()
        // Above the cap only the zoom number is lowered, while x and y are still taken unchanged
        // from the index.
        if (zoom > TileConfig.getMaxZoom()) {
            zoom = TileConfig.getMaxZoom()
        }
        // Example: a base URL of "tiles/{z}/{x}/{y}.png" with zoom 3, x 4 and y 2 gives
        // "tiles/3/4/2.png".
        return baseUrl
            .replace("{z}", zoom.toString())
            .replace("{x}", MapTileIndex.getX(tileIndex).toString())
            .replace("{y}", MapTileIndex.getY(tileIndex).toString())
    }
}
