/*
 * An ItemTouchHelper callback lets rows be dragged only up or down, with swiping and long-press
 * starts turned off. It reports each move of a drag to the address adapter through
 * ItemMoveListener. Because long-press drag is off, a drag starts only when
 * ItemTouchHelper.startDrag is called.
 */
package app.touch

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.addresses.AddressAdapter

class DragTouchCallback(addressAdapter: AddressAdapter) : ItemTouchHelper.Callback() {
    /**
     * This assignment compiles only because AddressAdapter implements ItemMoveListener.
     */
    private val listener: ItemMoveListener = addressAdapter

    override fun isItemViewSwipeEnabled() = false
    override fun isLongPressDragEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // This runs for each row the drag crosses, and returning true tells the helper the move
        // was accepted.
        listener.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        if (viewHolder == null) return

        val itemView = viewHolder.itemView
        getDefaultUIUtil().onDrawOver(c, recyclerView, itemView, dX, dY, actionState, isCurrentlyActive)
    }
}
