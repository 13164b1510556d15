package views

import android.view.View
import app.ui.events.hideKeyboard
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment

/** The toolbar's navigation button of the order processing screen: hands the click to its presenter. */
class ToolbarNavigationListener(private val flag: Int, private val view: View, private val fragment: OrderProcessingFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        view.hideKeyboard()
        fragment.createPresenter().onActionClicked()
    }
}
