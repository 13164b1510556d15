package app.chat.socket

import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.scheduling.g_2
import lc.d_2
import yb.e0_2
import yb.j0_2

class ChatWebSocketListener(
    private val listener: Listener
) : g_2() {

    val connected = AtomicBoolean(false)

    override fun l(webSocket: d_2, response: e0_2?) {
        connected.set(true)
        listener.onOpen(webSocket, response)
    }

    override fun k(webSocket: j0_2, text: String?) {
        listener.onMessage(webSocket, text)
    }

    override fun i(webSocket: j0_2, code: Int, reason: String?) {
        connected.set(false)
        listener.onClosed()
    }

    override fun j(
        webSocket: j0_2,
        throwable: Throwable?,
        response: e0_2?
    ) {
        connected.set(false)
        Timber.e(throwable)
        listener.onFailure(throwable)
    }

    interface Listener {
        fun onOpen(webSocket: d_2, response: e0_2?)
        fun onMessage(webSocket: j0_2?, text: String?)
        fun onFailure(throwable: Throwable?)
        fun onClosed()
    }
}
