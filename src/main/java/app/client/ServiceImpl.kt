package app.client

class ServiceImpl {
    // Nothing is cached in the config source yet; clearing leaves it as it is.
    fun clear() {}
}
