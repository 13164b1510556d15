/*
 * Holds one process-wide endpoint, a URL plus an HTTP client; configure replaces it, clear drops
 * it, and get returns it as is.
 */
package app.net

import okhttp3.OkHttpClient

object EndpointHolder {

    class Endpoint(val url: String, val client: OkHttpClient?)

    private var endpoint: Endpoint? = null

    fun configure(url: String, client: OkHttpClient?) {
        endpoint = Endpoint(url, client)
    }

    fun clear() {
        endpoint = null
    }

    fun get(): Endpoint? = endpoint

    /**
     * True only when the URL is non-empty and a client is set; after clear it is false.
     */
    val isConfigured: Boolean
        get() = (endpoint?.url?.isNotEmpty() ?: false) && (endpoint?.client != null)
}
