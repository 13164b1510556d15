/*
 * Routes a click by its integer kind. Kind 0 casts the two untyped arguments to a View and a
 * MyOrdersFragment, hides the keyboard and asks the presenter to go back. Any other kind focuses a
 * MarkerModel on a TestMapFragment.
 */
package ticket

import android.view.View
import mapmodel.MarkerModel
import app.ui.events.hideKeyboard
import com.gartebex.ui.main.hitchhiking.myOrders.MyOrdersFragment
import com.gartebex.ui.main.testMap.TestMapFragment

class ActionClickListener(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The casts happen only when the view is clicked, so arguments of the wrong type
                // for the kind fail then and not when the listener is built.
                val view = first as View
                val fragment = second as MyOrdersFragment

                hideKeyboard(view)
                fragment.presenter.goBack()
            }
            else -> {
                val fragment = first as TestMapFragment
                TestMapFragment.focusMarker(second as MarkerModel, fragment)

            }
        }
    }
}
