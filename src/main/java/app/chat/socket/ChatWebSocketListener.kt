/*
 * Relays OkHttp WebSocket callbacks to the given Listener while keeping connected current. It is
 * set on open and cleared on close or failure, each time before the Listener is told.
 */
package app.chat.socket

import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.WebSocketListener
import okhttp3.WebSocket
import okhttp3.Response

class ChatWebSocketListener(
    private val listener: Listener
) : WebSocketListener() {

    /**
     * Atomic so other threads can read the state that OkHttp's callback thread writes.
     */
    val connected = AtomicBoolean(false)

    override fun onOpen(webSocket: WebSocket, response: Response) {
        connected.set(true)
        listener.onOpen(webSocket, response)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        listener.onMessage(webSocket, text)
    }

    /**
     * The close code and reason are dropped, so the Listener only learns that the socket closed.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        connected.set(false)
        listener.onClosed()
    }

    override fun onFailure(
        webSocket: WebSocket,
        throwable: Throwable,
        response: Response?
    ) {
        connected.set(false)
        Timber.e(throwable)
        listener.onFailure(throwable)
    }

    interface Listener {
        fun onOpen(webSocket: WebSocket, response: Response?)
        fun onMessage(webSocket: WebSocket?, text: String?)
        fun onFailure(throwable: Throwable?)
        fun onClosed()
    }
}
