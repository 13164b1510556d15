/*
 * Snaps a fling to an item chosen from velocityX alone, ignoring velocityY. A fast forward fling
 * goes to the last visible item, and anything slower or backward goes to the first visible item.
 */
package app.bonus

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PageSnapHelper : LinearSnapHelper() {

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        // Without a ScrollVectorProvider, or with no view to snap to, no target is chosen.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val layoutManager = layoutManager as LinearLayoutManager
        var firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val snapPosition = layoutManager.getPosition(snapView)

        // Example: velocityX 1200 with items 4 to 5 visible targets 5. Exactly 400 targets the
        // snap view, and -900 or 0 targets 4.
        val minimumFlingVelocity= 400
        val forwardDirection = velocityX > minimumFlingVelocity

        val currentPositionDirection= velocityX >= minimumFlingVelocity

        // Above the threshold snap to the last visible item, exactly at it to the snap view,
        // otherwise to the first visible item
        val targetPosition = when {
            forwardDirection -> lastPosition
            currentPositionDirection -> snapPosition
            else -> firstPosition
        }

        // Both branches return targetPosition, so a NO_POSITION from the visible-item lookups
        // passes through unchanged.
        return when (targetPosition) {
            RecyclerView.NO_POSITION -> RecyclerView.NO_POSITION
            else -> targetPosition
        }
    }
}
