package messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMethod
import app.chat.socket.ChatSocketConnector
import app.chat.socket.ChatWebSocketListener
import app.net.EndpointHolder
import app.network.model2.JsonRpcDefaultMessage
import app.network.model2.JsonRpcMessageReceivedNetworkModel
import app.network.model2.JsonRpcMessagesFoundNetworkModel
import app.network.model2.JsonRpcMessagesSentNetworkModel
import app.network.model2.MessageNetworkModel
import app.ui.listeners2.MessageAdapter
import com.google.gson.Gson
import md.taxiclub.client.R
import messages.ui.MessageUiModel
import okhttp3.Response
import okhttp3.WebSocket

/**
 * The chat's messages (the child of ChatFragment): talks JSON-RPC over the chat socket EndpointHolder names,
 * shows the order's messages, sends the ones typed and marks the driver's ones read.
 */
class DatabaseDataSource : Fragment(), ChatWebSocketListener.Listener {

    /** The chat screen around the messages: asked to load the chat again when the socket is lost. */
    interface Callback {
        fun refreshChat()
    }

    private val gson = Gson()
    /**
     * Tapping a message resends it by its list position.
     */
    private val adapter = MessageAdapter { position -> resend(position) }
    private val messages = ArrayList<MessageUiModel>()
    private var webSocket: WebSocket? = null
    /**
     * Grows with each call; MESSAGE_SENT replies are matched to pending messages by it.
     */
    private var requestId = 0
    // Messages sent and not yet confirmed, by the request id they were sent with
    private val pending = HashMap<Int, MessageUiModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.messagesRecyclerView).apply {
            // Keeps the list anchored at its bottom, so the newest message is in view.
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = this@DatabaseDataSource.adapter
        }
        view.findViewById<TextView>(R.id.messagesSendTextView).setOnClickListener {
            val input = view.findViewById<EditText>(R.id.messagesInputEditText)
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                input.setText("")
                // Id 0 until the server's MESSAGE_SENT reply gives the real id.
                send(MessageUiModel(0, null, text, "Passenger", "Processing", ""))
            }
        }
        val endpoint = EndpointHolder.get()
        val client = endpoint?.client
        // Without an endpoint and client there is no socket. Sends then transmit nothing, yet
        // still get an id, so the message stays Processing.
        if (endpoint != null && client != null) {
            webSocket = ChatSocketConnector(endpoint.url, client, ChatWebSocketListener(this)).connect()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        closeChat()
    }

    fun closeChat() {
        // 1000 is the normal WebSocket closure code.
        webSocket?.close(1000, null)
        webSocket = null
    }

    private fun call(method: ChatMethod, params: Map<String, Any>?): Int {
        // Pre-increment, so the first id is 1.
        val id = ++requestId
        val request = HashMap<String, Any>()
        request["jsonrpc"] = "2.0"
        request["id"] = id
        request["method"] = method.methodName
        if (params != null) request["params"] = params
        webSocket?.send(gson.toJson(request))
        return id
    }

    private fun send(message: MessageUiModel) {
        message.status = "Processing"
        // A resent message is the same object, so it is not listed twice.
        if (!messages.contains(message)) messages.add(message)
        pending[call(ChatMethod.SEND_MESSAGE, mapOf("text" to message.text))] = message
        showMessages()
    }

    // A message that was not delivered is sent again when tapped
    private fun resend(position: Int) {
        messages.getOrNull(position)?.let { send(it) }
    }

    private fun showMessages() {
        // The adapter gets a copy, so later changes here do not alter its list.
        adapter.setMessages(ArrayList(messages))
        view?.findViewById<RecyclerView>(R.id.messagesRecyclerView)?.scrollToPosition(messages.size - 1)
    }

    private fun MessageNetworkModel.toUiModel() = MessageUiModel(
        id, MessageUiModel.SenderUiModel(sender.id, sender.fullName, sender.callSign), text, source, status, createdAt
    )

    private fun markRead(received: List<MessageNetworkModel>) {
        // Only the driver's messages not yet Read are marked.
        val ids = received.filter { it.source == "Driver" && it.status != "Read" }.map { it.id }
        if (ids.isNotEmpty()) call(ChatMethod.READ_MESSAGE, mapOf("messageIds" to ids))
    }

    private fun onUi(action: () -> Unit) {
        // Socket callbacks arrive off the main thread. The action is dropped if the activity or
        // view is gone.
        activity?.runOnUiThread { if (view != null) action() }
    }

    override fun onOpen(webSocket: WebSocket, response: Response?) {
        call(ChatMethod.GET_ALL_MESSAGES, null)
    }

    override fun onMessage(webSocket: WebSocket?, text: String?) {
        // Null text and unknown methods fall through the when and do nothing.
        val method = gson.fromJson(text, JsonRpcDefaultMessage::class.java)?.methodName
        when (method) {
            ChatMethod.MESSAGES_FOUND.methodName -> {
                val found = gson.fromJson(text, JsonRpcMessagesFoundNetworkModel::class.java).params.messages
                markRead(found)
                onUi {
                    messages.clear()
                    messages.addAll(found.map { it.toUiModel() })
                    // Unconfirmed messages are appended after the server's list, so a reload keeps
                    // them.
                    messages.addAll(pending.values)
                    showMessages()
                }
            }
            ChatMethod.MESSAGE_RECEIVED.methodName -> {
                val received = gson.fromJson(text, JsonRpcMessageReceivedNetworkModel::class.java).params.message
                markRead(listOf(received))
                onUi {
                    messages.add(received.toUiModel())
                    showMessages()
                }
            }
            ChatMethod.MESSAGE_SENT.methodName -> {
                val sent = gson.fromJson(text, JsonRpcMessagesSentNetworkModel::class.java)
                onUi {
                    // A reply for an id no longer pending is ignored.
                    pending.remove(sent.id)?.let {
                        it.id = sent.params.messageId
                        it.status = "Received"
                        showMessages()
                    }
                }
            }
        }
    }

    override fun onFailure(throwable: Throwable?) {
        onUi {
            webSocket = null
            // Failed messages leave pending; tapping one sends it again under a new id.
            pending.values.forEach { it.status = "Failed" }
            pending.clear()
            showMessages()
            (parentFragment as? Callback)?.refreshChat()
        }
    }

    override fun onClosed() {
        onUi { webSocket = null }
    }

    // The "open" button shown when the chat socket is closed: connects it again
    fun onOpenClicked() {
        val endpoint = EndpointHolder.get()
        val client = endpoint?.client
        // Reconnects only when no socket is held.
        if (webSocket == null && endpoint != null && client != null) {
            webSocket = ChatSocketConnector(endpoint.url, client, ChatWebSocketListener(this)).connect()
        }
    }

    companion object {
        // The list keeps its last messages in sight when its bottom moves (the keyboard opens or closes)
        fun scrollByLayoutChange(diff: Int, fragment: DatabaseDataSource, messages: RecyclerView) {
            // Scrolls only while the fragment's view exists.
            if (fragment.view != null) messages.scrollBy(0, diff)
        }

        // The chat session's state, observed for the messages (app.ui.listeners2 observers): opened, then closed
        @JvmStatic
        fun handleFirstState(fragment: DatabaseDataSource) = fragment.onOpenClicked()

        @JvmStatic
        fun handleSecondState(fragment: DatabaseDataSource) = fragment.closeChat()
    }
}
