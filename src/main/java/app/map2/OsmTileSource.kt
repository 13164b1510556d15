package app.map2

import jb.g_2
import vc.c_2
import xc.p_2

class OsmTileSource(
    minZoom: Int,
    maxZoom: Int,
    tileSize: Int,
    name: String,
    attribution: String,
    urls: Array<String>
) : c_2(name, minZoom, maxZoom, tileSize, "", urls, attribution) {

    override fun l(tileIndex: Long): String {
        // the zoom level is kept in the top bits of the tile index
        var zoom = (tileIndex shr 58).toInt()
        if (zoom > TileConfig.getMaxZoom()) {
            zoom = TileConfig.getMaxZoom()
        }
        return g_2.M(
            g_2.M(
                g_2.M(
                    j(),
                    "{z}",
                    zoom.toString()
                ),
                "{x}",
                p_2.n(tileIndex).toString()
            ),
            "{y}",
            p_2.p(tileIndex).toString()
        )
    }
}
