package toolbar

import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.myAddresses.MyAddressFragment

/** Toolbar navigation click of a screen, picked by [action] (1: my addresses goes back). */
class ToolbarCallback(
    private val action: Int,
    private val view: View,
    private val fragment: BaseFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> (fragment as MyAddressFragment).presenter.goBack()
        }
    }
}
