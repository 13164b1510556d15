/*
 * Turns a click into a call on one of several screens, dialogs or controllers, choosing the
 * handler by the integer action code fixed at construction. The target is held as Any and cast on
 * every click to the type its code expects, so each code must be paired with a target of that
 * type; a mismatch throws ClassCastException only when the view is clicked.
 */
package app.ui.listeners

import android.view.View
import sheets.CarController
import sheets.CommentDialog
import dialog.RouteController
import dialog.TagsController
import com.gartebex.ui.main.chat.ChatFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.hitchhiking.editTicket.HitchhikingEditTicketFragment
import com.gartebex.ui.main.hitchhiking.filterScreen.HitchhikingFilterFragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.gartebex.ui.main.rating.RatingFragment
import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment
import com.suke.widget.SwitchButton
import md.taxiclub.client.R

class ClickListener(private val target: Any,
                    private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 to 11 each expect one target type; every other value, negative ones included, is
        // treated as a SearchOnMapFragment.
        when(action) {
            0 -> (target as ChatFragment).onBackPressed()
            1 -> (target as HitchhikingCreateTicketFragment).requirePresenter().submitOrder()
            2 -> RouteController.onClick(target as RouteController)
            3 -> TagsController.onClick(target as TagsController)
            4 -> CarController.onClick(target as CarController)
            // Code 5 reads the package switch's checked state in the comment dialog and writes
            // back the opposite, so each click flips it once.
            5 -> (target as CommentDialog).findViewById<SwitchButton>(R.id.fragmentHitchhikeTagsPackageSwitchButton).setChecked(!target.findViewById<SwitchButton>(R.id.fragmentHitchhikeTagsPackageSwitchButton).isChecked)
            6 -> (target as HitchhikingEditTicketFragment).requirePresenter().submitOrder()
            7 -> (target as HitchhikingFilterFragment).presenter.loadTickets()
            8 -> (target as OrderProcessingFragment).createPresenter().onChangeOrderClick()
            9 -> (target as ProfileFragment).presenter.requestExit()
            // Code 10 runs the target itself as a no-argument function.
            10-> (target as () -> Unit).invoke()
            11 -> (target as RatingFragment).presenter.submitRating()
            else -> (target as SearchOnMapFragment).createPresenter().refreshLocation()
        }
    }
}
