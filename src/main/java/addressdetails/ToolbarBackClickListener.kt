package addressdetails

import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.myAddresses.details.MyAddressDetailsFragment

/** Toolbar back click of a screen, picked by [action] (0: my address details goes back). */
class ToolbarBackClickListener(
    private val view: View,
    private val fragment: BaseFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (fragment as MyAddressDetailsFragment).presenter.goBack()
        }
    }
}
