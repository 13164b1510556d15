/*
 * Shows the chat screen for one order. onCreate reads the order id and chat path from the
 * arguments and passes them to the presenter. When the presenter calls showMessage, the fragment
 * builds an OkHttp client, registers it with EndpointHolder together with the chat address, and
 * puts a DatabaseDataSource child fragment into the chat container. Back navigation closes that
 * child's chat before the presenter changes screens, and onDestroy clears the endpoint that
 * showMessage registered.
 */
package com.gartebex.ui.main.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import chat.ChatView
import app.ui.listeners.ClickListener

import app.ui.events.hideKeyboard
import app.ui.events.show
import md.taxiclub.client.R
import messages.DatabaseDataSource
import moxy.presenter.InjectPresenter
import app.net.EndpointHolder
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.security.SecureRandom
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

class ChatFragment : BaseFragment(), ChatView, DatabaseDataSource.Callback {

    override fun getLayoutId(): Int = R.layout.fragment_chat

    @InjectPresenter
    lateinit var presenter: ChatPresenter

    private var childFragment: DatabaseDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, initChat is never called, so the presenter keeps a null order id and
        // chat path and does nothing on first attach. A missing "idOrderInfo" key reads as 0, and
        // a missing "chatPath" becomes an empty string.
        arguments?.let {
            val orderId = it.getLong("idOrderInfo")
            val chatPath = it.getString("chatPath").orEmpty()
            presenter.initChat(orderId, chatPath)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EndpointHolder.configure call made in showMessage.
        EndpointHolder.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, ClickListener(this, 0))

        val titleTextView: TextView = requireView()
            .findViewById<View>(R.id.toolbarTitleTextView) as TextView
        titleTextView.show()
        val color =
            ContextCompat.getColor(requireContext(), R.color.colorGrey)
        titleTextView.setTextColor(color)
        titleTextView.setText(R.string.title_chat_fragment)

    }

    override fun onBackPressed(): Boolean {
        view?.hideKeyboard()
        // childFragment is null until showMessage has run, so in that case no chat is closed and
        // only the presenter navigates.
        childFragment?.closeChat()
        presenter.navigateBackToOrders()
        // Returning true reports the back press as handled.
        return true
    }

    override fun refreshChat() {
        presenter.refresh()
    }

    override fun showMessage(chatPath: String) {
        val builder = OkHttpClient.Builder()
        val protocols = Collections.singletonList(Protocol.HTTP_1_1)
        builder.protocols(protocols)
        // OkHttp sends pings at this interval only on connections that support them, which with
        // HTTP/1.1 alone means web sockets.
        builder.pingInterval(30, TimeUnit.SECONDS)
        val sslContext = SSLContext.getInstance("TLS")
        val tm = PlatformTrustManager()
        // Null key managers mean no client certificate is offered. The same trust manager is
        // passed to the builder below so that OkHttp checks chains with the one the socket factory
        // uses.
        sslContext.init(null, arrayOf<X509TrustManager>(tm), SecureRandom())
        val factory = sslContext.socketFactory
        builder.sslSocketFactory(factory, tm)
        val client = builder.build()
        // chatPath is appended with no separator. A chatPath of "/room" gives the base address
        // followed by "/room", and an empty path leaves the base address alone.
        EndpointHolder.configure(System.getProperty("gartebex.chat.url", "https://chat.rides.example") + chatPath, client)

        // Each call makes a new child and replaces any earlier one in the container. childFragment
        // always points to the latest child.
        val fragment = DatabaseDataSource()
        childFragment = fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.chatFragment, fragment)
            .commit()
    }

    override fun showEmptyState() {
        // An order that is no longer active sends the user back the same way the back button does.
        onBackPressed()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
