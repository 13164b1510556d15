/*
 * Shows the departure-point map screen and implements MyAddressesView, so the presenter drives it
 * through callbacks. Clicks set up in onViewCreated go to the presenter. The presenter's callbacks
 * then toggle the toolbar, footer, favourites row, centre pin, locate-me button and the looping
 * arrows of the registration block. Car markers are kept in driverMarkers, keyed by driver id, so
 * showAddresses only redraws drivers whose position changed. One AnimatorSet holds all the arrow
 * animators; every start or stop path first cancels it, drops its listeners and empties its
 * children. onStart and onStop switch the drawer only when the presenter has no orders.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.map.PinState
import app.map.view3.MyAddressesAdapter
import app.map.view3.MyAddressesView
import app.map4.BaseMapFragment
import app.ride.Driver
import app.ride.Marker
import app.ride.MyAddress
import app.ui.events.addOnFinishedListener
import app.ui.events.addOnStartListener
import app.ui.events.isVisible
import app.ui.events.pxToDp
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show

import com.gartebex.ui.customView.MapPinView
import com.gartebex.ui.main.MainActivity

import kotlinx.android.synthetic.main.fragment_map_over_departure.*

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter
import app.ui.events.setNavigationIcon

class DepartureMapFragment() :  BaseMapFragment<MyAddressesView, DepartureMapPresenter>(), MyAddressesView {

    private val layoutId = R.layout.fragment_map_over_departure

    private var toolbar: Toolbar? = null

    /**
     * Car markers on the map, keyed by driver id as a string; insertion order sets the order in
     * which clearSearch and showContent visit them.
     */
    private val driverMarkers: LinkedHashMap<String, Marker> = LinkedHashMap()
    @InjectPresenter
    lateinit var presenter: DepartureMapPresenter
    /**
     * Shared by startArrowAnimations, setRefreshing and showEmptyMessage; because animateArrow
     * adds listeners and children to it, each restart must clear them first or they pile up.
     */
    private val arrowAnimations = AnimatorSet()

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Returns the injected field; the generated binder calls this from providePresenter.
     */
    override fun createPresenter(): DepartureMapPresenter = presenter

    override fun onResume() {
        super.onResume()
        presenter.updateButtons()
    }


    override fun clearSearch() {
        driverMarkers.values.forEach { updateDriverMarker(it)}
    }

    override fun onStart() {
        super.onStart()
        // The drawer is enabled here and disabled in onStop under the same isOrdersEmpty check, so
        // the two only stay paired if the order state is the same at both calls.
        if(presenter.isOrdersEmpty()){
            (activity as MainActivity).setDrawerEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if(presenter.isOrdersEmpty()){
            (activity as MainActivity).setDrawerEnabled(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        departureMapFragmentChangeAddressTextView.setOnClick{
            presenter.openDepartureAddress((departureMapFragmentAddressTextView.text.toString()))
        }
        viewLocateMe.setOnClick{
            presenter.refreshCurrentLocation()
        }
        departureMapFragmentAcceptImageView.setOnClick{
            presenter.createOrder()
        }
        departureMapFragmentChooseAddressRelativeLayout.setOnClick{
            presenter.openDestinationAddress()
        }
        // The pin starts in Ready; showAddressSuggestions changes its state later.
        stateablePin.setPinState(PinState.Ready)
    }

    override fun navigateToMap() {
        viewLocateMe.setAlpha(0.7F)
        // This replaces the refresh listener from onViewCreated; openAddAddress puts it back and
        // restores full alpha.
        viewLocateMe.setOnClick{
            presenter.checkPermissions()
        }
    }

    override fun navigateBack() {
        (activity as MainActivity).checkLocationSettings()
    }

    override fun openAddAddress() {
        viewLocateMe.setAlpha(1F)
        viewLocateMe.setOnClick{
            presenter.refreshCurrentLocation()
        }
    }

    override fun handleBackPressed(): Boolean {
        presenter.openOrdersList()
        // Returning true consumes every back press, so the screen is never popped here.
        return true
    }

    override fun setButtonEnabled(enabled: Boolean) {
        (activity as MainActivity).setDrawerEnabled(enabled)
        toolbar?.run {
            // Menu icon while enabled, back arrow otherwise; either icon opens the orders list.
            setNavigationIcon(if (enabled) R.drawable.ic_menu else R.drawable.ic_arrow_back) {
                presenter.openOrdersList()
            }
        }
    }

    override fun showEmptyState() {
        departureMapFragmentOverMessageInfoTextView.setHidden(true)
    }
    override fun showLoadingError() {
        (activity as MainActivity).requestLocationPermissions(true)
    }

    override fun notifyDataChanged() {
        toolbar?.show()
    }
    override fun setRefreshing(refreshing: Boolean) {
        val activity = activity as MainActivity
        // Not refreshing shows the registration block, disables the drawer and loops the arrows;
        // refreshing enables the drawer, tears the arrow set down and hides the block.
        if (!refreshing) {
            toolbarRequestRegistrationFrameLayout.show()
            activity.setDrawerEnabled(refreshing)
            toolbarRequestRegistrationFrameLayout.setOnClick {
                presenter.openAgreement()
            }
            startArrowAnimations()
        } else {
            activity.setDrawerEnabled(refreshing)
            arrowAnimations.cancel()
            arrowAnimations.removeAllListeners()
            arrowAnimations.childAnimations.clear()
            toolbarRequestRegistrationFrameLayout.setHidden(true)
        }
    }
    override fun hideContent() {
        toolbar?.run {
            setHidden(true)
        }
    }

    override fun closeScreen() {
        toolbar?.isClickable = true
        departureMapFragmentAcceptImageView.show()
    }

    override fun showContent() {
        driverMarkers.values.forEach {
            removeDriverMarker(it)
        }
    }

    override fun showHeader() {
        toolbar?.isClickable = false
        departureMapFragmentAcceptImageView.setHidden(false)
    }

    override fun showSnackbar() {
        fadeAddress(0f)
    }

    override fun showAddresses(driverList: List<Driver>) {
        // Keys whose driver is missing from the new list; for markers "1" and "2" and a list
        // holding only id 1, this gives ["2"].
        val driversForDeleting = driverMarkers.keys.filter { key ->
            val driverVisible = driverList.find { it.id.toString() == key } != null
            !driverVisible
        }

        for (id in driversForDeleting) {
            driverMarkers[id]?.run {
                addCarMarker(this)
            }
        }

        for (driver in driverList) {
            val markerId = driver.id.toString()
            val currentMarker = driverMarkers[markerId]

            // This skips drivers already drawn at their reported spot. For an unknown driver the
            // left side is null, so a driver with no location is skipped here too.
            if (currentMarker?.position == driver.location) {
                continue
            }
            driverMarkers[markerId]?.run {
                addCarMarker(this)
            }

            // The icon is decoded and rotated again for each moved driver. With a rotation matrix,
            // createBitmap sizes the result to the rotated bounds, so a 40×20 icon turned 90
            // degrees comes out 20×40.
            var bmp = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
            val rotation = driver.rotate.toFloat()
            val matrix = Matrix()
            matrix.postRotate(rotation)
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            // A known driver whose location became null is skipped here, and its old marker stays
            // as it was.
            val newMarker = Marker(bmp, driver.id.toString(), driver.location ?: continue)
            addDriverMarker(newMarker)
            // This overwrites any earlier entry for the same id.
            driverMarkers[markerId] = newMarker
        }
    }


    override fun hideKeyboard() {
        startArrowAnimations()
    }

    private fun startArrowAnimations() {
        arrowAnimations.cancel()
        arrowAnimations.removeAllListeners()
        arrowAnimations.childAnimations.clear()
        // The three arrows share the sweep, and their fades are staggered by 0, 125 and 250 ms.
        val arrow1 = toolbarRequestRegistrationFistArrowImageView as ImageView
        animateArrow(arrow1, 0L)
        val arrow2 = toolbarRequestRegistrationSecondArrowImageView as ImageView
        animateArrow(arrow2, 125L)
        val arrow3 = toolbarRequestRegistrationThirdArrowImageView as ImageView
        animateArrow(arrow3, 250L)
        arrowAnimations.start()
    }

    private fun animateArrow(view: ImageView, delay: Long) {
        val startTranslationX = view.translationX
        // The arrow moves by the screen width plus its own width: on a 1080 px screen, an arrow 48
        // px wide starting at 0 ends at 1128.
        val endTranslationX = startTranslationX + resources.displayMetrics.widthPixels + view.width
        // The listener is added to the whole set, not to this arrow's animator. On finish it hides
        // the arrow and puts it back at the offset recorded above.
        arrowAnimations.addOnFinishedListener({
            view.setHidden(true)
            view.translationX = startTranslationX
            return@addOnFinishedListener
        })
        val translateAnimation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, endTranslationX)
        view.show()
        translateAnimation.duration = 2100
        // With an infinite repeat count, the set never ends by itself; only cancel stops it, and
        // RESTART jumps each cycle back to the start offset.
        translateAnimation.repeatCount = -1
        translateAnimation.repeatMode = ObjectAnimator.RESTART
        // The fades run from the sweep's start listener. The fade-in takes 750 ms after the delay,
        // and the fade-out starts at 750 plus the delay and lasts 1250 minus the delay, so it ends
        // at 2000 ms for every delay, inside the 2100 ms sweep. With delay 250, the fade-in runs
        // 250–1000 and the fade-out 1000–2000.
        translateAnimation.addOnStartListener({
            val alphaIn = ObjectAnimator.ofFloat(view, View.ALPHA, 1f)
            alphaIn.startDelay = delay
            alphaIn.duration = 750
            alphaIn.start()
            val alphaOut = ObjectAnimator.ofFloat(view, View.ALPHA, 0f)
            alphaOut.startDelay = 750 + delay
            alphaOut.duration = 1250 - delay
            alphaOut.start()
            return@addOnStartListener
        })
        arrowAnimations.play(translateAnimation)
    }

    override fun showErrorDialog() {
        fadeLocateMe(0f)
    }

    override fun showNetworkError() {
        // Opens the navigation drawer from the start side; a detached fragment has no activity, so
        // nothing happens.
        activity?.let {
            ((it as MainActivity).findViewCached(R.id.activityMainDrawerLayout) as DrawerLayout).openDrawer(
                GravityCompat.START
            )
        }
    }

    private fun slideFooter(translationY: Float) {
        // cancel makes a new target take over from any slide still running instead of queueing
        // behind it.
        departureMapFragmentFooterConstraintLayout.animate().run {
            cancel()
            translationY(translationY)
            setDuration(200)
            start()
        }
    }

    override fun showEmptyMessage() {
        arrowAnimations.cancel()
        arrowAnimations.removeAllListeners()
        arrowAnimations.childAnimations.clear()
    }

    private fun fadeAddress(alpha: Float) {
        departureMapFragmentAddressLinearLayout.animate().run {
            cancel()
            alpha(alpha)
            setDuration(100)
            start()
        }
    }

    private fun fadeLocateMe(alpha: Float) {
        viewLocateMe?.findViewById<View>(R.id.locateMeImageView)?.let {
            it.animate().run {
                cancel()
                alpha(alpha)
                setDuration(100)
                        start()
            }
        }
    }

    override fun hideLoading2() {
        fadeLocateMe(1f)
    }

    override fun showRetryButton() {
        fadeAddress(1f)
    }


    override fun showToast(addressName: String) {
        departureMapFragmentAddressTextView.text =
        if (addressName.isEmpty()) getString(R.string.point_to_maps) else addressName
    }

    override fun setProgress(x: Int, y: Int) {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // This centres the pin on x and lifts it by its height, so its bottom lines up with y.
        // With x 500 and width 40, the left margin is 480; with y 800 and height 60, the
        // translation is 740.
        params.leftMargin = x - (stateablePin as MapPinView).width / 2

        (stateablePin as MapPinView).layoutParams = params
        (stateablePin as MapPinView).animate().run {
            translationY(y.toFloat() - (stateablePin as MapPinView).height)
        }
    }



    override fun showLoadingIndicator() {
        // The footer slides down by its own height; showNoAddresses slides it back to 0.
        val footerView = departureMapFragmentFooterConstraintLayout
        val footerHeight = footerView.height
        slideFooter(footerHeight.toFloat())
    }

    override fun showFavorites(list: List<MyAddress>) {
        // An empty list hides the favourites row, but the adapter is still replaced; each tapped
        // item goes to selectAddress.
        if (list == null || list.isEmpty()) {
            departureMapFragmentFavoriteAddressesRecyclerView.setHidden(true)
        } else {
            departureMapFragmentFavoriteAddressesRecyclerView.show()
        }
        list?.let {
            departureMapFragmentFavoriteAddressesRecyclerView.adapter = MyAddressesAdapter(it) { myAddress ->
                presenter.selectAddress(myAddress)

            }
        }
    }
    override fun showMessage(message: String) {
        departureMapFragmentOverMessageInfoTextView?.let{
            it.text = message
            it.show()
        }
    }

    override fun showNoAddresses() {
        val footer = departureMapFragmentFooterConstraintLayout

        footer.show()
        slideFooter(0f)
        val favoriteAddressesRecyclerView = departureMapFragmentFavoriteAddressesRecyclerView

        // The map padding is 64 plus the favourites row height run through pxToDp when the row is
        // visible, and plain 64 otherwise.
        if (favoriteAddressesRecyclerView.isVisible) {
            presenter.setMapPadding(64f + pxToDp(resources, departureMapFragmentFavoriteAddressesRecyclerView.height))
        } else {
            presenter.setMapPadding(64f)
        }
    }

    override fun showAddressSuggestions(pinState: PinState) {
        stateablePin.setPinState(pinState)
    }

    companion object

}

/**
 * This goes straight to findViewById on the activity.
 */
private fun MainActivity.findViewCached(id: Int): View? = findViewById(id)
