package app.chat.socket

import lc.d_2
import okhttp3.OkHttpClient
import yb.z_2

class ChatSocketConnector(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val chatWebSocketListener: ChatWebSocketListener
) {

    fun connect(): d_2 {
        val request = z_2.a_2()
            .h(url)
            .b()
        return okHttpClient.x(request, chatWebSocketListener)
    }
}
