package maptype

/** Holds the one listener the map module reports its camera to. */
object MapSettings {
    private var listener: MapTypeListener? = null

    fun register(listener: MapTypeListener) {
        this.listener = listener
    }

    fun listener(): MapTypeListener? = listener
}
