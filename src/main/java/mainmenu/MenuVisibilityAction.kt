package mainmenu

import app.ui.events.setHidden
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import kotlinx.android.synthetic.main.fragment_sliding_menu.*

/** Shows (mode 0, full navigation) or hides (short navigation) the menu items of a registered client. */
class MenuVisibilityAction(private val fragment: SlidingMenuFragment, private val mode: Int) : Runnable {
    override fun run() {
        val hidden = mode != SlidingMenuFragment.INITIAL
        fragment.slidingMenuClientAddressTextView?.setHidden(hidden)
        fragment.slidingMenuClientHistoryTextView?.setHidden(hidden)
        fragment.slidingMenuClientPayPreferDefaultLinerLayout?.setHidden(hidden)
        fragment.slidingMenuClientBonusLinerLayout?.setHidden(hidden)
    }
}
