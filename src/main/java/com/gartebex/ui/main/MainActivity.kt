/*
 * Hosts the main screen. It refuses to start without Google Play services, routes
 * push-notification extras to presenter screens, animates a swipeable chat banner, and runs the
 * location permission and settings checks. MainPresenter, injected by Moxy, does the navigation
 * and tracking work, and the activity mostly forwards lifecycle and user events to it. Tracking is
 * tied to onStart and onStop. It is also started after location permission is granted to a
 * logged-in user, or after an OK result for request code 1.
 */
package com.gartebex.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.map2.LocationSettingsFailureListener
import app.map2.SwipeGestureListener
import app.ui.events.dpToPx
import app.ui.events.showSnackbar
import base.BaseActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.gartebex.ui.main.bonuses.registration.BonusesRegistrationFragment
import com.gartebex.ui.main.profileScreen.ProfileFragment
import com.gartebex.ui.navigation.CiceroneNavigator
import com.gartebex.ui.scanQrCode.ScanQrCodeActivity
import app.model.AppConfig
import eu.dkaratzas.android.inapp.update.InAppUpdateManager
import kotlinx.android.synthetic.main.activity_main.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import view.MainView
import ru.terrakok.cicerone.android.support.SupportAppNavigator

class MainActivity : BaseActivity(), MainView, SwipeGestureListener.SwipeListener {

    companion object {
        const val defaultValue = 0
    }

    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Navigator bound to the main_container view, handed to BaseActivity through
     * getNavigatorHolder.
     */
    private val navigator = CiceroneNavigator.create(this, R.id.main_container)
    private val layoutId: Int = R.layout.activity_main

    /**
     * Both dialogs are kept in fields so that a repeat call or onDestroy can dismiss them.
     */
    private var callDispatcherDialog: DialogHolder? = null
    private var geocodingDialog: DialogHolder? = null

    override fun getLayoutResId(): Int = layoutId

    override fun getNavigatorHolder(): SupportAppNavigator = navigator

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(this)

        // Any status other than SUCCESS shows a restart toast and closes the activity. Only for
        // statuses 1, 2, 3 and 9 is Play services' own error dialog shown first, under request
        // code 9000.
        if (status != ConnectionResult.SUCCESS) {
            if (status == 1 || status == 2 || status == 3 || status == 9) {
                val dialog = availability.getErrorDialog(this, status, 9000, null)
                dialog?.show()
            }
            Toast.makeText(applicationContext, R.string.info_restart, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The drawer starts locked closed; setDrawerEnabled(true) must be called before the user
        // can open it.
        setDrawerEnabled(false)
        // Any exception from the update-manager calls is swallowed, so the screen still starts.
        try {
            val updateManager = InAppUpdateManager.a(this)
            updateManager.j()
            updateManager.i(eu.dkaratzas.android.inapp.update.a_2.IMMEDIATE)
            updateManager.h()
        } catch (_: Exception) {
        }
        // The detector is given this activity as its SwipeListener. The touch counts as consumed
        // only when the detector reports that it handled the event.
        val gestureDetection =
            GestureDetector(activityMainChatMessageView.context, SwipeGestureListener(this))
        activityMainChatMessageView.setOnTouchListener { _, event ->
            gestureDetection.onTouchEvent(event)
        }
        if (intent != null) {
            handlePushIntent(intent)
        } else {
            presenter.openDefaultScreen()
        }
        presenter.clearNotifications()
    }

    /**
     * Maps the extras' "kind" string to a presenter screen, passing a missing orderId as 0. An
     * unknown kind or absent extras open the default screen.
     */
    private fun handlePushIntent(intent: Intent) {
        intent.extras?.let {
            when (it.getString("kind")) {
                "order-created",
                "order-assigned",
                "order-unassigned" -> {
                    presenter.openOrderScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                "order-arrived" -> {
                    // "order-arrived" opens the same order screen as the three kinds above.
                    presenter.openOrderScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                "order-completed" -> {
                    presenter.openCompletedOrderScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                "order-bonus",
                "order-bonus-deposit",
                "order-bonus-withdrawal" -> {
                    presenter.openBonusScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                "chat-join-request" -> {
                    // Chat data is stored before the chat screen opens; location may be null.
                    presenter.setChatData(it.getString("orderId")?.toLong() ?: 0L, it.getString("location"))
                    presenter.openChatScreen(it.getString("orderId")?.toLong() ?: 0L)
                }
                else -> presenter.openDefaultScreen()
            }
        } ?: presenter.openDefaultScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        callDispatcherDialog?.dismiss()
        geocodingDialog?.dismiss()
        // Order state is reset only when the activity is not being rebuilt for a configuration
        // change such as rotation.
        if (!isChangingConfigurations) {
            presenter.resetOrderState()
        }
    }

    override fun showChatMessage() {
        activityMainChatMessageView.animate()
            .translationY(0F)
    }

    /**
     * -250dp is the same offset that resetChatMessageView uses, so a hidden banner and a reset
     * banner sit in the same place.
     */
    override fun hideChatMessage() {
        activityMainChatMessageView.animate()
            .translationY(dpToPx(resources, -250f).toFloat())
    }

    /**
     * Slides the banner 500dp to the right, after which resetChatMessageView returns it to the
     * hidden offset.
     */
    override fun onSwipeLeft() {
        activityMainChatMessageView.animate()
            .translationX(dpToPx(resources, 500f).toFloat())
            .withEndAction { resetChatMessageView() }
    }

    /**
     * Same as onSwipeLeft, but slides the banner 500dp to the left.
     */
    override fun onSwipeRight() {
        activityMainChatMessageView.animate()
            .translationX(dpToPx(resources, -500f).toFloat())
            .withEndAction { resetChatMessageView() }
    }

    override fun onSingleTap() {
        presenter.openOrderProcessing()
    }

    /**
     * ACTION_DIAL only opens a dialer with the number filled in, so the user still places the
     * call; the chooser lets them pick the app.
     */
    override fun callPhone(inputPhone: String) {
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$inputPhone")
        )
        this@MainActivity.startActivity(
            Intent.createChooser(
                intent,
                this@MainActivity.getString(R.string.call)
            )
        )
    }

    override fun showCallDispatcherDialog() {
        // Any dialog still held is dismissed first, so at most one call-dispatcher dialog is
        // tracked.
        callDispatcherDialog?.dismiss()

        val builder = AlertDialogBuilder(this)
        builder.setTitle(getString(R.string.sliding_menu_call_dispatcher_title))
        builder.setMessage(getString(R.string.sliding_menu_call_dispatcher_dialog_message))
        builder.setNegativeText(getString(R.string.no))
        builder.setPositiveText(getString(R.string.yes))
        // Only the yes button gets an action, which asks the presenter to check for a pending
        // review.
        builder.setPositiveListener(
            { presenter.checkPendingReview() }
        )

        callDispatcherDialog = builder.build().also { it.show() }
    }

    override fun showCallDispatcherSuccess() {
        showSnackbar(
            slidingMenuCallDispatcherTextView,
            resources.getString(R.string.sliding_menu_call_dispatcher_request_success),
            Snackbar.LENGTH_SHORT
        )
    }

    override fun showCallDispatcherError() {
        showSnackbar(
            slidingMenuCallDispatcherTextView,
            resources.getString(R.string.sliding_menu_call_dispatcher_error),
            Snackbar.LENGTH_SHORT
        )
    }

    fun closeDrawer2() {
        activityMainDrawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isDrawerOpen2(): Boolean =
        activityMainDrawerLayout.isDrawerOpen(GravityCompat.START)

    fun dismissCallDispatcherDialog() {
        callDispatcherDialog?.dismiss()
    }

    /**
     * Unlike onCreate, this ignores an intent without extras instead of opening the default
     * screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.extras != null) {
                handlePushIntent(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppConfig.value

        // Each resume asks Firebase Dynamic Links about the current intent. A found link goes to
        // DeepLinkListener and a failure is ignored. Passing the activity lets Play services
        // remove both listeners when the activity stops.
        val dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        val dynamicLinkCallback = DeepLinkListener(this)
        dynamicLinkTask.addOnSuccessListener(
            this
        ) { dynamicLinkCallback(it) }.addOnFailureListener(this) { }
    }

    override fun onPause() {
        super.onPause()
        AppConfig.value
    }

    /**
     * Paired with stopTracking in onStop, so tracking follows the activity's visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        presenter.startTrackingIfReady()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopTracking()
    }

    /**
     * Disabling closes the drawer first and then locks it closed; enabling only unlocks it and
     * leaves it shut.
     */
    fun setDrawerEnabled(enabled: Boolean) {
        if (enabled) {
            activityMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            closeDrawer2()
            activityMainDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    private fun resetChatMessageView() {
        activityMainChatMessageView.translationX = 0f
        activityMainChatMessageView.translationY = dpToPx(resources, -250f).toFloat()
    }

    /**
     * Does nothing below Android 6.0, where permissions are granted at install. The first call
     * ever always shows the system prompt and records that in preferences. Later calls prompt
     * again only while shouldShowRequestPermissionRationale is true for fine location. Otherwise,
     * when syncTxt is true, they show a dialog whose OK runs OpenAppSettingsAction. Results arrive
     * in onRequestPermissionsResult under code 1001.
     */
    fun requestLocationPermissions(syncTxt: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // The flag lives in a private preferences file named after this class, so it outlasts
            // the activity.
            val prefs = getSharedPreferences(MainActivity::class.java.name, Context.MODE_PRIVATE)
            val firstRequest = prefs.getBoolean("isFirstRequestLocationPermissions", true)

            if (firstRequest || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (firstRequest) {
                    prefs.edit().putBoolean("isFirstRequestLocationPermissions", false).apply()
                }
                ActivityCompat.requestPermissions(
                    this,
                    permissions, 1001
                )
            } else {
                if (syncTxt) {
                    val dialogBuilder = AlertDialogBuilder(this)
                    dialogBuilder.setMessage(getString(R.string.geocoding_unavailable))
                    dialogBuilder.setNegativeText(getString(R.string.button_dialog_cancel))
                    dialogBuilder.setPositiveText(getString(R.string.ok))
                    dialogBuilder.setPositiveListener(
                        OpenAppSettingsAction(
                            this
                        )
                    )
                    geocodingDialog = dialogBuilder.build()
                    geocodingDialog?.show()
                }
            }
        }
    }

    /**
     * Each request code is handled separately; codes without a branch are only passed to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Code 5 asks every visible ProfileFragment to launch its image picker.
            5 -> {
                supportFragmentManager.fragments.forEach { fragment ->
                    if (fragment is ProfileFragment && fragment.isVisible) {
                        fragment.launchImagePicker()
                    }
                }
            }
            6 -> {
                // Code 6 needs the first permission to be granted; otherwise an error toast
                // appears. When granted, each visible BonusesRegistrationFragment starts
                // ScanQrCodeActivity for result 1004, so that result goes back to that fragment.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment is BonusesRegistrationFragment && fragment.isVisible) {
                            fragment.startActivityForResult(Intent(fragment.activity, ScanQrCodeActivity::class.java), 1004)
                        }
                    }
                } else {
                    Toast.makeText(this, R.string.profile_return_permission_error_message, Toast.LENGTH_SHORT).show()
                }
            }
            // This is the request made by requestLocationPermissions. A single denied permission
            // stops here. With all permissions granted, a logged-in user resumes tracking and
            // anyone else goes through checkLocationSettings.
            1001 -> {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) return
                }
                if (presenter.isLoggedIn()) {
                    presenter.startTrackingIfReady()
                } else {
                    checkLocationSettings()
                }
            }
        }
    }

    /**
     * Checks whether device settings meet a high-accuracy location request; setAlwaysShow(true)
     * shows the resolution dialog without a never option. Only failure is handled, by
     * LocationSettingsFailureListener; success needs nothing more here.
     */
    fun checkLocationSettings() {
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(request)
        builder.setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(builder.build())
            .addOnFailureListener(LocationSettingsFailureListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Request code 1 is handled here and not passed to super. Only RESULT_OK starts
            // tracking; any other result is dropped.
            1 -> if (resultCode == Activity.RESULT_OK) presenter.startTrackingIfReady()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
