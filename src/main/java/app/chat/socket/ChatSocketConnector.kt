/*
 * Opens an OkHttp WebSocket to the given url, and the one shared listener receives every opened
 * socket's events.
 */
package app.chat.socket

import okhttp3.WebSocket
import okhttp3.OkHttpClient
import okhttp3.Request

class ChatSocketConnector(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val chatWebSocketListener: ChatWebSocketListener
) {

    /**
     * Each call opens a new socket.
     */
    fun connect(): WebSocket {
        val request = Request.Builder()
            .url(url)
            .build()
        return okHttpClient.newWebSocket(request, chatWebSocketListener)
    }
}
