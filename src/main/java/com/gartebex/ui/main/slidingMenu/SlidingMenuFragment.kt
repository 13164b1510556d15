/*
 * Runs the app's sliding side menu. Once the view exists, click listeners either open a screen
 * through a menu action or call the injected presenter. The presenter then updates the menu
 * through the MainMenuView methods: it shows or hides entries and fills the profile, bonus,
 * payment and version sections. Navigation clicks first close the drawer on MainActivity and then
 * run their action 130 ms later on the fragment's view. Some callbacks switch to the UI thread
 * through the host activity and do nothing when the fragment is detached. Others write to the
 * views directly on whatever thread calls them.
 */
package com.gartebex.ui.main.slidingMenu

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import app.geo.mapping.PaymentPreference
import app.ride.ClientInfo
import app.ride.MenuItem
import app.ride.PriceDraft
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import kotlinx.android.synthetic.main.fragment_sliding_menu.*
import mainmenu.MainMenuView
import mainmenu.MenuItemAdapter
import mainmenu.MenuVisibilityAction
import mainmenu.PaymentMethodAction
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class SlidingMenuFragment : BaseFragment(), MainMenuView {
    /**
     * Moxy assigns this through the generated binder; reading it before then throws, because the
     * property is lateinit.
     */
    @InjectPresenter
    lateinit var presenter:SlidingMenuPresenter

    companion object {
        /**
         * Mode passed to MenuVisibilityAction for the full interface; the short interface passes
         * 1.
         */
        const val INITIAL = 0

        // Closes the menu and posts the action to the fragment's view with a 130 ms delay
        private fun runMenuActionDelayed(fragment: SlidingMenuFragment, action: () -> Unit) {
            (fragment.activity as? MainActivity)?.closeDrawer2()
            // If the view is already gone, the action is silently dropped even though the drawer
            // was closed.
            fragment.view?.postDelayed({ action() }, 130)
        }
    }



    override fun getLayoutId(): Int = R.layout.fragment_sliding_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slidingMenuClientNameTextView.setOnClick {
            runMenuActionDelayed(this, ProfileMenuAction(this))
        }
        slidingMenuClientAddressTextView.setOnClick {
            runMenuActionDelayed(this, MyAddressMenuAction(this))
        }
        slidingMenuClientHistoryTextView.setOnClick {
            runMenuActionDelayed(this, HistoryMenuAction(this))
        }
        slidingMenuClientPayPreferDefaultLinerLayout.setOnClick {
            runMenuActionDelayed(this, PaymentMenuAction(this))
        }
        slidingMenuHitchhikingTextView.setOnClick {
            runMenuActionDelayed(this, ClientTicketsMenuAction(this))
        }
        slidingMenuClientBonusLinerLayout.setOnClick {

            // The bonus block does not close the drawer or navigate; it only asks the presenter to
            // refresh the loyalty program.
            presenter.refreshLoyaltyProgram()
        }
        // The dispatcher, about and promo entries call the presenter at once, with no drawer close
        // or delay.
        slidingMenuCallDispatcherTextView.setOnClick { presenter.postRxEvent()  }
        slidingMenuSettingsTextView.setOnClick { runMenuActionDelayed(this, SettingsMenuAction(this)) }
        slidingMenuAboutAppView.setOnClick {  presenter.openAboutApp() }
        slidingMenuPromoTextView.setOnClick {  presenter.openPromoCode() }
    }

    fun hasOwnToolbar(): Boolean = false

    override fun showPayPreference(typePaymentMethod: PaymentPreference.PaymentItem) {
        // The payment item is wrapped in a PaymentMethodAction runnable; nothing runs when the
        // fragment has no activity.
        activity?.runOnUiThread(PaymentMethodAction(this,typePaymentMethod))
    }

    override fun showShareDialog(shareMessage: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.type = "text/plain"
        startActivity(
            Intent.createChooser(
                intent, resources.getText(R.string.send_to)
            )
        )
    }

    fun closeMenu() {
        // requireActivity inside the posted block throws if the fragment is detached before the
        // block runs.
        activity?.runOnUiThread { requireActivity().onBackPressed() }
    }

    fun refreshMenuState() {
        activity?.runOnUiThread {
            // Clears the activated state of both delivery views so they stop drawing as selected.
            deliveryButtonImageView.isActivated = false
            deliveryButtonTextView.isActivated = false
        }
    }



    override fun setMenuItems(menuItems:List<MenuItem>) {
        // Each call builds a new adapter instead of updating the old one; the safe call skips this
        // when the view is not available.
        slidingMenuRecyclerView?.adapter = MenuItemAdapter(menuItems)
    }

    override fun showPromo() {
        slidingMenuPromoImageView?.show()
        slidingMenuPromoTextView?.show()
    }

    override fun showBonuses(loyaltyProgram:PriceDraft) {
        activity?.runOnUiThread {
            // The draft receives the fragment on the UI thread to fill the bonus section.
            loyaltyProgram.applyToFeature(this)
        }
    }

    override fun hidePromo() {
        slidingMenuPromoImageView?.setHidden(true)
        slidingMenuPromoTextView?.setHidden(true)
    }

    override fun showShareAndEarn(shareAndEarn: Boolean) {
        if (shareAndEarn) {
            slidingMenuClientBonusTextView.setText(R.string.share_and_earn)
        } else {
            slidingMenuClientBonusTextView.setText(R.string.bonus_for_client)
        }
    }

    override fun hideSupportChat() {
        slidingMenuSupportImageView?.setHidden(true)
        slidingMenuSupportTextView?.setHidden(true)
        // The listener is removed as well as the view hidden, so the support entry cannot react to
        // clicks.
        slidingMenuSupportTextView?.setOnClickListener(null)
    }

    override fun hideHitchhiker() {
        slidingMenuHitchhikingImageView?.setHidden(true)
        slidingMenuHitchhikingTextView?.setHidden(true)
    }

    override fun showHitchhiker() {
        slidingMenuHitchhikingImageView?.show()
        slidingMenuHitchhikingTextView?.show()
    }

     override fun setFullNavigationInterface() {
        activity?.runOnUiThread(MenuVisibilityAction(this,INITIAL))
    }

    override fun setShortNavigationInterface() {
        activity?.runOnUiThread(MenuVisibilityAction(this,1))
    }

    override fun showAppInfo(appVersion: String) {
        // Assigning instead of OR-ing makes underline the only paint flag left on this view.
        slidingMenuAboutAppTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        val string =
            getString(R.string.version) + " " + appVersion
        slidingMenuVersionTextView.text = string
    }


    override fun showProfileInfo(clientInfo:ClientInfo) {
        activity?.runOnUiThread {
            // Like showBonuses, the client info fills the profile section on the UI thread and is
            // skipped when detached.
            clientInfo.applyToFeature(this)
        }
    }


    override fun hideDispatcherCallButton() {
        slidingMenuCallDispatcherImageView?.setHidden(true)
        slidingMenuCallDispatcherTextView?.setHidden(true)
    }

    override fun showDispatcherCallButton() {
        slidingMenuCallDispatcherImageView?.show()
        slidingMenuCallDispatcherTextView?.show()
    }
}
