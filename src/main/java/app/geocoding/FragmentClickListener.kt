/*
 * Routes a click to one of several screens by an integer code fixed at construction. The fragment
 * argument is untyped and is cast at click time to the class that code expects. If the code and
 * the object passed do not match, the cast throws ClassCastException. Most codes forward to a
 * presenter or a static helper, code 2 flips a switch in place, and code 7 opens the host
 * activity's side drawer. The private extensions at the bottom supply names that the dispatch
 * calls.
 */
package app.geocoding

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import com.gartebex.ui.main.hitchhiking.createTicket.HitchhikingCreateTicketFragment
import com.gartebex.ui.main.login.LoginFragment
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressFragment
import com.gartebex.ui.main.ordersList.OrdersListFragment
import com.gartebex.ui.main.profileScreen.editProfileName.EditProfileNameFragment
import com.gartebex.ui.main.promoCode.PromoCodeFragment
import com.suke.widget.SwitchButton
import address.TicketFilterAdapter
import md.taxiclub.client.R
import sheets.CommentDialog
import sheets.DurationDialog
import com.gartebex.ui.main.oneScreenOrderCreation.OneScreenOrderCreationFragment
import com.gartebex.ui.main.login.LoginPresenter
import com.gartebex.ui.main.orderProcessing.destinationAddresses.ProcessingDestinationAddressPresenter
import com.gartebex.ui.main.promoCode.PromoCodePresenter

class FragmentClickListener(val fragment: Any,
                            val view: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // this.view is needed because the onClick parameter named view shadows the Int property;
        // the clicked View itself is unused. Codes without a branch, such as 9 or 11, fall to the
        // last branch and are cast to PromoCodeFragment.
        when(this.view) {

            0 -> (fragment as GeocodingFragment).onBackPressed()
            1 -> (fragment as HitchhikingCreateTicketFragment).requirePresenter().submitOrder()
            // Reads the switch's current checked state and writes back its negation, so each click
            // toggles it.
            2 -> (fragment as CommentDialog).apply { (findViewCached(R.id.fragmentHitchhikeTagsPassengerSwitchButton) as SwitchButton).isChecked = !(findViewCached(R.id.fragmentHitchhikeTagsPassengerSwitchButton) as SwitchButton).isChecked }
            3 -> DurationDialog.handleClick(fragment as DurationDialog)
            4 -> TicketFilterAdapter.clearTime(fragment as TicketFilterAdapter)
            5 -> (fragment as LoginFragment).presenter.onLoginClicked()
            6 -> (fragment as ProcessingDestinationAddressFragment).presenter.onConfirmClicked()
            // Does nothing when the fragment has no activity. Otherwise it opens the drawer from
            // the start edge.
            7 -> (fragment as OrdersListFragment).activity?.let { ((it as MainActivity).findViewCached(R.id.activityMainDrawerLayout) as DrawerLayout).openDrawer(GravityCompat.START)
            }
            8 -> (fragment as EditProfileNameFragment).presenter.goBack()
            10 -> (fragment as OneScreenOrderCreationFragment).presenter.onOrdersClick()
            else -> (fragment as PromoCodeFragment).presenter.onApplyClicked()
        }
    }
}

// Names the dispatch above calls for members the screens have under other names
private fun CommentDialog.findViewCached(id: Int): View? = view?.findViewById(id)
/**
 * The activity lookup searches the activity's view hierarchy, while the dialog lookup searches
 * only the dialog's own view and yields null when that view is null.
 */
private fun MainActivity.findViewCached(id: Int): View? = findViewById(id)
private fun LoginPresenter.onLoginClicked() = closeScreen()
private fun ProcessingDestinationAddressPresenter.onConfirmClicked() = saveChanges()
private fun PromoCodePresenter.onApplyClicked() = closeAndExit()
