/*
 * Shows the splash screen as a Moxy view, driven by a presenter that gets navigation values from
 * the arguments in onCreate. Through the SplashView methods it shows a one-time snackbar, puts the
 * sliding menu into the activity, unlocks the drawer or hands off to MainActivity's location
 * checks. The launch-screen background is set in onStart and replaced by the default color on stop
 * and detach.
 */
package com.gartebex.ui.main.splash

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.gartebex.ui.common.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.gartebex.ui.main.MainActivity
import com.gartebex.ui.main.slidingMenu.SlidingMenuFragment
import app.ui.events.hideKeyboard
import app.ui.events.showSnackbar
import moxy.presenter.InjectPresenter
import views.SplashView

class SplashFragment : BaseFragment(), SplashView {

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    private val layoutResId: Int = md.taxiclub.client.R.layout.fragment_splash

    private var snackbar: Snackbar? = null

    /**
     * Only the first call creates a snackbar. It has no timeout and stays until onDestroyView
     * dismisses it, and later calls return early because the field is not cleared.
     */
    override fun showMessage(messageResId: Int) {
        if (snackbar != null) {
            return
        }
        snackbar = showSnackbar(requireView(), getString(messageResId), Snackbar.LENGTH_INDEFINITE)
    }

    override fun showSlidingMenu() {
        // Does nothing when no activity is attached. Otherwise the menu fragment replaces whatever
        // is in the container, and the drawer gets a listener that hides the keyboard.
        activity?.let { activity ->
            activity.supportFragmentManager
                .beginTransaction()
                .replace(
                    md.taxiclub.client.R.id.activityMainSlidingMenuContainer,
                    SlidingMenuFragment()
                )
                .commit()
            activity.findViewById<DrawerLayout>(md.taxiclub.client.R.id.activityMainDrawerLayout)?.addDrawerListener(DrawerSlideListener())
        }
    }

    override fun openMainScreen() {
        (requireActivity() as MainActivity).requestLocationPermissions(false)
    }

    override fun openActivityScreen() {
        (requireActivity() as MainActivity).checkLocationSettings()
    }

    override fun getLayoutId(): Int = layoutResId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to orderId -1, an empty chatLocation and a null navigationType;
        // with no arguments bundle the presenter is not called.
        arguments?.let { args ->
            val orderId = args.getLong("orderId", -1)
            val chatLocation = args.getString("chatLocation", "")
            val type = args.getString("navigationType")
            presenter.setNavigationArgs(chatLocation, type, orderId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        activity?.window?.setBackgroundDrawableResource(md.taxiclub.client.R.drawable.launch_screen)
    }

    override fun onStop() {
        super.onStop()
        activity?.let { activity -> ColorDrawable(ContextCompat.getColor(activity, md.taxiclub.client.R.color.colorDefaultBackground)) }
            ?.let { colorDrawable ->
                activity?.window?.setBackgroundDrawable(colorDrawable)
            }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.let { activity -> ColorDrawable(ContextCompat.getColor(activity, md.taxiclub.client.R.color.colorDefaultBackground)) }
            ?.let { colorDrawable ->
                activity?.window?.setBackgroundDrawable(colorDrawable)
            }
    }

    /**
     * Silently skipped when the activity or its drawer layout cannot be found.
     */
    override fun unlockDrawer() {
        activity
            ?.findViewById<DrawerLayout>(md.taxiclub.client.R.id.activityMainDrawerLayout)
            ?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    class DrawerSlideListener : DrawerLayout.DrawerListener {
        /**
         * Runs on every change of the slide offset, so the keyboard closes as soon as the drawer
         * starts to move.
         */
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            hideKeyboard(drawerView)
        }

        override fun onDrawerOpened(drawerView: View) {}

        override fun onDrawerClosed(drawerView: View) {}

        override fun onDrawerStateChanged(newState: Int) {}
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
