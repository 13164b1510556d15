package mainmenu

import app.geo.mapping.PaymentPreference
import app.ui.events.show
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import kotlinx.android.synthetic.main.fragment_sliding_menu.*

/** Shows the payment item of the menu once the client's payment method is known. */
class PaymentMethodAction(
    private val fragment: SlidingMenuFragment,
    private val paymentMethod: PaymentPreference.PaymentItem
) : Runnable {
    override fun run() {
        fragment.slidingMenuClientPayPreferDefaultLinerLayout?.show()
    }
}
