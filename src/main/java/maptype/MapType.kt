package maptype

/** The map the map module shows. */
enum class MapType { GOOGLE, OSM }
