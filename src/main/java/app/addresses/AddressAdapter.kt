/*
 * Shows an ordered list of Address2 entries in a RecyclerView whose rows can be tapped, removed
 * and dragged. A new list is diffed against the current one before it replaces it. Drags start
 * from a touch on a row's handle, which reports onDragStart to the callback; onItemMove then swaps
 * entries and reports the move. Removal and the remove button both depend on lastItemRemovable
 * once only one item is left.
 */
package app.addresses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ride.Address2
import app.touch.ItemMoveListener
import app.ui.events.onClick
import kotlinx.android.synthetic.main.item_addresses_destination.view.*
import md.taxiclub.client.R

class AddressAdapter(val callback: AddressAdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemMoveListener {

    var editable: Boolean = false
    var lastItemRemovable: Boolean = false

    private var items: MutableList<Address2> = mutableListOf()

    init {
        setHasStableIds(true)
    }

    // методы

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The two entries are swapped rather than shifted, so with [A, B, C] a move from 0 to 1
        // gives [B, A, C].
        if (fromPosition == toPosition) {
            return
        }

        val obj = items[fromPosition]
        items[fromPosition] = items[toPosition]
        items[toPosition] = obj
        notifyItemMoved(fromPosition, toPosition)

        callback.onItemMoved(fromPosition, toPosition)
    }

    fun removeItem(position: Int) {
        // With a single item and lastItemRemovable false, nothing is removed and the callback is
        // not told.
        if (itemCount == 1 && !lastItemRemovable) {
            return
        }

        items.removeAt(position)

        // When one row is left, the whole list is rebound so that row runs canRemove again and
        // hides its remove button; notifyItemRemoved alone would not rebind it.
        if (itemCount == 1) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }

        callback.onItemRemoved(position)
    }

    fun setItems(addresses: ArrayList<Address2>) {
        // The diff compares the current items with the new list before items is replaced by the
        // caller's list.
        val diffResult = DiffUtil.calculateDiff(AddressDiffCallback(items, addresses))
        diffResult.dispatchUpdatesTo(this)

        items = addresses
    }

    // класс

    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AddressDiffCallback(
            private val oldList: List<Address2>,
            private val newItems: List<Address2>) : DiffUtil.Callback() {

        /**
         * Equality is used for both checks, so an edited address counts as a different item and
         * shows as a removal plus an insertion.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition] == newItems[newItemPosition])
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition] == newItems[newItemPosition])
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    // переопределенное

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AddressViewHolder

        val item = items[position]

        holder.itemView.onClick {
            callback.onAddressSelected(item)
        }

        // удалить
        holder.itemView.itemAddressesDestinationRemoveImageView.onClick {
            // The position is read when the click happens, because earlier moves or removals may
            // have shifted this row since it was bound.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                removeItem(adapterPosition)
            }
        }

        // название
        val name = if (editable && item.formattedLine.isNotEmpty()) {
            item.formattedLine
        } else if (item.streetLine.isNotEmpty()) {
            item.streetLine
        } else if (item.displayName.isNotEmpty()) {
            item.displayName
        } else {
            holder.itemView.context.getString(R.string.point_to_maps)
        }

        holder.itemView.itemAddressesDestinationNameTextView.text = name

        // показать / скрыть кнопку удаления
        val visibility = if (!canRemove(this)) View.GONE else View.VISIBLE
        holder.itemView.itemAddressesDestinationRemoveImageView.visibility = visibility

        // переместить
        holder.itemView.itemAddressesDestinationListImageView.setOnTouchListener(
                AddressTouchListener(this, holder)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_addresses_destination, parent, false)

        return AddressViewHolder(view)
    }

    // статическое

    companion object {
        fun canRemove(adapter: AddressAdapter): Boolean {
            // Returns true for zero or two or more items. A lone item depends on
            // lastItemRemovable.
            return if (adapter.itemCount == 1) {
                adapter.lastItemRemovable
            } else {
                true
            }
        }
    }

    // интерфейс

    interface AddressAdapterCallback {
        fun onAddressSelected(address: Address2)

        fun onDragStart(holder: AddressViewHolder)

        fun onItemMoved(fromPosition: Int, toPosition: Int)

        fun onItemRemoved(position: Int)
    }
}
