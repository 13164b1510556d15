/*
 * Applies selection changes to a list row directly instead of animating them.
 * recordPreLayoutInformation returns a SelectionInfo payload as the pre-layout info, and
 * RecyclerView hands it to animateChange. Every other change uses DefaultItemAnimator.
 */
package tariff.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo

class TariffItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true lets RecyclerView rebind the existing holder, so animateChange gets the same
     * view as old and new holder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only plain change notifications are checked, and the first SelectionInfo in the payloads
        // is used.
        if (changeFlags == FLAG_CHANGED) {
            for (payload in payloads) {
                if (payload is SelectionInfo) {
                    return payload // the selection payload is handed on to animateChange as preInfo
                }
            }
        }
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        if (preInfo is SelectionInfo && newHolder is TariffAdapter.TariffViewHolder) {

            when (preInfo) {
                SelectionInfo.SelectedInfo -> newHolder.markSelected()

                SelectionInfo.DeselectedInfo -> newHolder.markDeselected()
            }
            // No animation runs, so the holder is reported finished at once, and false means no
            // pending animation needs running.
            dispatchAnimationFinished(newHolder)
            return false
        }

        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
