/*
 * Scrolls the message list by the distance its bottom edge moved whenever its layout changes.
 */
package app.ui.listeners2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollListener(
    val messages: RecyclerView,
    val instance: MessagesFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // For example, an old bottom of 1800 and a new one of 1200 gives 600.
        val diff = oldBottom - bottom
        if (abs(diff) > 0)
            // Posted so the scroll runs after the current layout pass ends, not inside it.
            messages.post { MessagesFragment.scrollByLayoutChange(diff, instance, messages) }
    }

}
