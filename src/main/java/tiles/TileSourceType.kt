package tiles

/** Tile source of the map module. */
enum class TileSourceType { DEFAULT }
