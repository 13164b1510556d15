package confirmation

import androidx.fragment.app.Fragment

/** Leaves the confirmation screen the way the back button does (posted after the error dialog closes). */
class BackNavigationRunnable(private val fragment: Fragment) : Runnable {
    override fun run() {
        fragment.activity?.onBackPressed()
    }
}
