/*
 * Shows a map on which a pin picks an address. The presenter drives the screen through MapView2
 * callbacks: it slides the toolbar, fades the address text and the locate-me button, swaps the
 * small and large pin images, and moves the pin. The fragment hands the screen arguments to the
 * presenter in onCreate, before the view exists. It sets the toolbar title and back action once
 * the view is created. Taps on locate-me go to the presenter; taps on the done button go there
 * only when a connection is detected.
 */
package com.gartebex.ui.main.searchOnMapScreen

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.map4.BaseMapFragment
import com.gartebex.ui.navigation.SearchOnMapScreenData
import kotlinx.android.synthetic.main.fragment_search_on_map.*
import kotlinx.android.synthetic.main.view_simple_map_pin.view.*
import app.map.view.MapView2
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show2

class SearchOnMapFragment : BaseMapFragment<MapView2, SearchOnMapPresenter>(), MapView2 {

    @InjectPresenter
    lateinit var presenter: SearchOnMapPresenter

    override fun getLayoutId(): Int = R.layout.fragment_search_on_map

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or entry passes null, which setScreenData accepts and stores
        // as is.
        val data = arguments?.getParcelable<SearchOnMapScreenData>("searchOnMapScreen")
        presenter.setScreenData(data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.apply {
            // The title follows the previous screen key held by the presenter. A null key or any
            // unlisted key falls back to the destination title.
            findViewById<TextView>(R.id.fragmentDestinationAddressTitleTextView).text = when (presenter.getPreviousScreenKey()) {
                "addressDepartureFragment" -> getString(R.string.departure_address_title)
                "myAddressGeocodingFragment" -> getString(R.string.my_address_geocoding_title)
                else -> getString(R.string.destination_address_title)
            }
        }

        // The navigation click goes to the presenter, which leaves the screen through router.exit.
        initToolbar(toolbar, getToolbarNavigation()) {
            presenter.navigateBack()
        }

        locateMeImageView.setOnClick { presenter.refreshLocation() }

        fragmentDestinationAddressDoneTextView.setOnClick {
            // the address is confirmed only while a network or Wi-Fi connection is up
            val context = context
            // This stays false when the fragment has no context, so the tap then does nothing.
            var isOnline = false
            if (context != null) {
                val activeNetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                val connectionInfo = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                // Either a connected active network or a Wi-Fi supplicant in the COMPLETED state
                // counts as online.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected ||
                        connectionInfo.supplicantState == SupplicantState.COMPLETED) {
                    isOnline = true
                }
            }
            // When offline, the tap is dropped with no feedback to the user.
            if (isOnline) presenter.onConfirmAddress()
        }
    }

    override fun hideToolbar() {
        // Slides the toolbar up by its own height so it clears its resting place; showToolbar
        // slides it back to 0.
        animateToolbarTranslationY(-toolbar.height.toFloat())
    }

    override fun hideLocateMe() {
        animateLocateMeAlpha(0.0f)
    }

    override fun showDestinationDoneButton() {
        fragmentDestinationAddressDoneTextView.apply {
            setHidden(true)
        }
    }

    private fun animateToolbarTranslationY(translation: Float) {
        // Stops any slide still running before the new target starts, so quick hide/show calls
        // don't compete.
        toolbar.animate()
                .cancel()
        toolbar.animate()
                .translationY(translation)
                .setDuration(200)
                .start()
    }

    override fun setDestinationAddress(address: String) {
        fragmentMapDestinationAddressTextView
                .text = if (address.isEmpty()) getString(R.string.point_to_maps) else address
    }

    override fun hideDestinationDoneButton() {
        fragmentDestinationAddressDoneTextView.apply {
            show2()
        }
    }

    override fun showBlankOverlay() {}

    override fun showDepartureMessage() {
        departureMapFragmentOverMessageInfoTextView.apply {
            setHidden(true)
        }
    }

    override fun placeMapPin(x: Int, y: Int) {
        // Fresh layout params replace the old ones on each call, so only the values set here apply
        // to the pin.
        simpleMapPin.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val pinWidth = simpleMapPin.width
            val pinHeight = simpleMapPin.height
            // Centres the pin on x: at x = 500 with a 40 px wide pin, the left margin is 480.
            leftMargin = x - (pinWidth / 2)
            // Puts the pin's bottom edge at y: at y = 800 with a 60 px tall pin, the translation
            // is 740. The sizes are the ones measured at the last layout, so they are 0 before the
            // first layout.
            simpleMapPin.animate().translationY(y.toFloat() - pinHeight)
        }
    }

    override fun showDestinationAddress() {
        animateDestinationAddressAlpha(1.0f)
    }

    /**
     * Address fades take 100 ms, half the 200 ms used for the toolbar slide and the pin swap.
     */
    private fun animateDestinationAddressAlpha(alpha: Float) {
        fragmentMapDestinationAddressTextView.apply {
            animate()
                    .cancel()
            animate()
                    .alpha(alpha)
                    .setDuration(100)
                    .start()
        }
    }

    private fun animateLocateMeAlpha(alpha: Float) {
        viewLocateMe.apply {
            animate()
                    .cancel()
            animate()
                    .alpha(alpha)
                    .setDuration(100)
                    .start()
        }
    }

    override fun showLocateMe() {
        animateLocateMeAlpha(1.0f)
    }

    override fun hideDestinationAddress() {
        animateDestinationAddressAlpha(0.0f)
    }

    override fun showToolbar() {
        animateToolbarTranslationY(0.0f)
    }

    /**
     * Cross-fades the pins over the same 200 ms: the small pin grows to full size while the large
     * one shrinks to nothing. showLargePin runs the reverse.
     */
    override fun showSmallPin() {
        simpleMapPin.apply {
            smallPinImageView.clearAnimation()
            smallPinImageView.animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200)
                    .start()
            largePinImageView.clearAnimation()
            largePinImageView.animate()
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(200)
                    .start()
        }

    }

    override fun showLargePin() {
        simpleMapPin.apply {
            smallPinImageView.clearAnimation()
            smallPinImageView.animate()
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setDuration(200)
                    .start()
            largePinImageView.clearAnimation()
            largePinImageView.animate()
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(200)
                    .start()
        }
    }

    /**
     * Sets the text first, then makes the message view visible.
     */
    override fun showOverMessage(message: String) {
        departureMapFragmentOverMessageInfoTextView.apply {
            text = message
            show2()
        }
    }

    /**
     * Called by the presenter binder's providePresenter; returns the presenter property.
     */
    override fun createPresenter(): SearchOnMapPresenter = presenter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
