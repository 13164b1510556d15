/*
 * Shows a chat list in a RecyclerView, with five row layouts chosen from each message's source and
 * status. setMessages replaces the whole list and redraws every row. getItemViewType maps a
 * message to a type constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder works out the type again from the position before filling that holder. Only
 * incoming rows carry the reply callback given to the adapter, and they call it with the row
 * position.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMessageInBinding
import databinding.ItemMessageInSentBinding
import databinding.ItemMessageOutBinding
import databinding.ItemMessageOutSystemBinding
import databinding.ItemMessageProcessingBinding
import md.taxiclub.client.R
import messages.ui.MessageUiModel

/**
 * actionClickListener receives the adapter position of an incoming message whose reply area was
 * tapped.
 */
class MessageAdapter(
    private val actionClickListener: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setMessages is called.
     */
    private var messages = listOf<MessageUiModel>()

    /**
     * The values only need to be distinct, because they are used solely as view-type keys.
     */
    companion object {
        private const val VIEW_TYPE_OUTGOING = 3
        private const val VIEW_TYPE_INCOMING = 1
        private const val VIEW_TYPE_SENT = 2
        private const val VIEW_TYPE_CONTROL = 4
        private const val VIEW_TYPE_PROCESSING = 0
    }

    /**
     * Takes the caller's list reference as it is. notifyDataSetChanged rebinds every row, which
     * keeps the positions captured by incoming rows current.
     */
    fun setMessages(messages: List<MessageUiModel>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        // A position past the end falls back to the system row type instead of throwing.
        val message = messages.getOrNull(position) ?: return VIEW_TYPE_CONTROL
        // For example, a Passenger message with status Read gives 2, which becomes
        // item_message_in_sent in a SentViewHolder. A Passenger message with any status other than
        // Processing, Received or Read becomes an incoming row. A source other than Passenger or
        // Driver gets the system layout.
        return when (message.source) {
            "Passenger" -> when (message.status) {
                "Processing" -> VIEW_TYPE_PROCESSING
                "Received", "Read" -> VIEW_TYPE_SENT
                else -> VIEW_TYPE_INCOMING
            }
            "Driver" -> VIEW_TYPE_OUTGOING
            else -> VIEW_TYPE_CONTROL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INCOMING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_in, parent, false)
                IncomingViewHolder(view, actionClickListener)
            }
            VIEW_TYPE_SENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_in_sent, parent, false)
                SentViewHolder(view)
            }
            VIEW_TYPE_PROCESSING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_processing, parent, false)
                ProcessingViewHolder(view)
            }
            VIEW_TYPE_CONTROL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_out_system, parent, false)
                SystemViewHolder(view)
            }
            else -> {
                // Handles VIEW_TYPE_OUTGOING (3) and any unrecognised view type.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_message_out, parent, false)
                OutgoingViewHolder(view)
            }
        }
    }

    /**
     * The type comes from the position, not from the holder. A holder of an unexpected class is
     * skipped by the is-checks in four branches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_OUTGOING -> {
                if (holder is OutgoingViewHolder) holder.bind(messages[position])
            }
            VIEW_TYPE_INCOMING -> {
                if (holder is IncomingViewHolder) holder.bind(messages[position], position)
            }
            VIEW_TYPE_SENT -> {
                if (holder is SentViewHolder) holder.bind(messages[position])
            }
            VIEW_TYPE_CONTROL -> {
                if (holder is SystemViewHolder) holder.bind(messages[position])
            }
            VIEW_TYPE_PROCESSING -> {
                // Unlike the other branches, this casts without an is-check, so a holder of
                // another class here ends in ClassCastException.
                holder as ProcessingViewHolder
                holder.bind(messages[position])
            }
        }
    }

    class OutgoingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMessageOutBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.title.text = message.text
            binding.dateTimeTextView.text = message.createdAt
        }
    }

    class IncomingViewHolder(
        view: View,
        private val actionClickListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMessageInBinding.bind(view)

        /**
         * Shows no timestamp, unlike the outgoing, sent and system rows.
         */
        fun bind(message: MessageUiModel, position: Int) {
            binding.title.text = message.text
            // Replaces any listener left from a previous bind of this recycled holder. It captures
            // the position current at bind time.
            binding.replyLayout.setOnClickListener {
                actionClickListener.invoke(position)
            }
        }

        /**
         * onReplyClicked calls the holder's private listener directly with the given position,
         * just as a tap on the reply area would.
         */
        companion object {
            @JvmStatic
            fun onReplyClicked(holder: IncomingViewHolder, position: Int) = holder.actionClickListener.invoke(position)
        }
    }

    class SentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMessageInSentBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.title.text = message.text
            binding.dateTimeTextView.text = message.createdAt
        }
    }

    class ProcessingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMessageProcessingBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.title.text = message.text
        }
    }

    class SystemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemMessageOutSystemBinding.bind(view)

        fun bind(message: MessageUiModel) {
            binding.title.text = message.text
            binding.dateTimeTextView.text = message.createdAt
        }
    }

}
