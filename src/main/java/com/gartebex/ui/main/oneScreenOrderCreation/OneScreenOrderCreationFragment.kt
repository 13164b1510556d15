/*
 * Runs the map screen where a client builds an order, carrying out the presenter's view commands
 * by updating overlay widgets, dialogs, driver car markers, the map pin and a looping arrow
 * animation in the toolbar. User clicks are wired in onViewCreated and sent back to
 * OneScreenOrderCreationPresenter, and tariff estimates and selections flow from the tariff
 * recycler to the presenter through two listener objects. Every widget is reached through
 * findClickableOverlay, which caches views by id in cachedViews until onDestroyView clears the
 * cache. When the bottom panel's height changes, updateContentHeight waits for the next layout and
 * reports the new pin offset to the presenter. onResume and onPause resume and pause presenter
 * updates, and onStart and onStop toggle the activity drawer.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import app.map4.BaseMapFragment
import app.bonuspayment.BonusPaymentDialog
import com.gartebex.ui.customView.MapPinView
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import com.gartebex.ui.main.MainActivity
import app.geocoding.FragmentClickListener
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ui.events.addOnFinishedListener
import app.ui.events.addOnStartListener
import app.ui.events.dpToPx
import app.ui.events.formatDateFromMillis
import app.ui.events.formatTimeFromMillis
import app.ui.events.hideIfVisible
import app.ui.events.pxToDp
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.showIfHidden
import app.ui.events.showInvisible
import md.taxiclub.client.R
import app.ride.ClientAddress
import app.ride.Driver
import app.ride.EstimationOrder
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.Polyline
import app.ride.Tariff
import moxy.presenter.InjectPresenter
import app.order.map.DelayedUiUpdate
import app.order.map.OneScreenOrderCreationView
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.PaymentPreference.ContractorPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import app.map.PinState
import tariff.ui.PositionListener
import tariff.ui.TariffEstimateView
import tariff.ui.TariffsPresenter
import android.animation.Animator
import androidx.core.animation.addListener
import app.ride.Address2

/**
 * Moxy fragment that is both the map fragment and the presenter's view. Most commands find one or
 * more views by id and change their text, visibility, clickability or listeners. Methods that use
 * a non-null cast on findClickableOverlay expect the layout to be inflated and to contain that id.
 * Methods that use a nullable cast do nothing when the view is missing.
 */
class OneScreenOrderCreationFragment :
    BaseMapFragment<OneScreenOrderCreationView, OneScreenOrderCreationPresenter>(),
    OneScreenOrderCreationView {

    /**
     * Maps a view id to the View found for it, filled lazily by findClickableOverlay. Only
     * successful lookups are stored, so an id that is missing is looked up again on every call.
     * clearViewCache empties the map in onDestroyView, which keeps views from a destroyed
     * hierarchy from being returned after the view is recreated.
     */
    val cachedViews = LinkedHashMap<Int, View>()

    /**
     * Injected by Moxy, and createPresenter returns this same instance, so nothing may read it
     * before injection has run.
     */
    @InjectPresenter
    lateinit var presenter: OneScreenOrderCreationPresenter

    /**
     * Kept so showError can dismiss an earlier price-change dialog before building a new one, and
     * so onDestroyView can dismiss it.
     */
    private var priceChangeDialog: DialogHolder? = null

    /**
     * Non-null while the in-debt alert built by showSearch is pending. Either button resets it to
     * null, and so does onDestroyView.
     */
    private var debtDialog: DialogHolder? = null

    /**
     * Last panel height in pixels that was passed on to the presenter, starting at 0.
     * updateContentHeight reports only when the measured height differs from this value.
     */
    private var contentHeight = 0

    private val layoutId = R.layout.fragment_one_screen_order_creation
    /**
     * Holds the three arrow animations. setSearchEnabled cancels it and replaces it with a fresh
     * set, so listeners and animations never carry over between runs.
     */
    private var arrowAnimatorSet = AnimatorSet()
    /**
     * Driver id, as a string, mapped to the marker currently drawn for that driver. showVehicles
     * compares each update against this map to decide which markers to drop, keep or redraw.
     */
    private val driverMarkers = mutableMapOf<String, Marker>()
    /**
     * Replaced on each expandSheet call, which first dismisses the dialog held here.
     */
    private var notEnoughMoneyDialog: DialogHolder? = null

    /**
     * Given to the tariff recycler in showOptions. The estimate and submission-time callbacks go
     * straight to the presenter. setEstimates pushes the id-to-estimate map into the description
     * view and does nothing if that view is not found.
     */
    private val tariffListener: TariffEstimateView = object : TariffEstimateView {
        override fun showEstimate(tariff: Tariff, estimationOrder: EstimationOrder, routeHash: List<GeoPoint>, distance: Double?) {
                presenter.onTariffEstimated(tariff, estimationOrder, routeHash, distance)
        }

        override fun setSubmissionTime(tariffId: Long) {
                presenter.onSubmissionTimeChanged(tariffId)
        }

        override fun setEstimates(tariffIdToEstimate: LinkedHashMap<Long, EstimationOrder>) {
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffDescriptionView) as TariffDescriptionView?)?.setEstimations(
                tariffIdToEstimate
            )
        }

    }

    /**
     * Given to the tariff recycler in showOptions. It forwards each selected position to the
     * presenter.
     */
    private val tariffSelectionListener: PositionListener = object : PositionListener {
        override fun onPositionChanged(position: Int) {
            presenter.onTariffPositionChanged(position)
        }
    }
    /**
     * Must be assigned before showOptions runs, because showOptions attaches it to the recycler.
     * Reading a lateinit property before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var tariffPresenter: TariffsPresenter

    /**
     * Adds one endlessly repeating slide of an arrow to arrowAnimatorSet, without starting it. The
     * slide runs from the arrow's current translationX to a point past the right edge of the
     * screen. For example, on a screen 1080 px wide, with offset 0 and an arrow 48 px wide, the
     * end value is 1128. The caller starts the set after all arrows are added. The delay is not a
     * start delay: it is only handed to FadeImageAnimationAction.
     */
    private fun animateArrow(view: ImageView, delay: Long) {
        // Read before the animation moves the view, so each restart and the start listener refer
        // to the arrow's resting position.
        val offset = view.translationX

        // Moves the arrow past the right edge of the screen
        val finalTranslation = resources.displayMetrics.widthPixels + offset + view.width

        // Registered on the set rather than on the single animation, so each animateArrow call
        // adds one more start listener to the current set.
        arrowAnimatorSet.addOnStartListener(ShowImageAtOffsetAction(view, offset))

        val animation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, finalTranslation)
        view.showInvisible()
        animation.duration = 2100
        // With INFINITE and RESTART, each cycle jumps back to the start value. The bottom helper
        // fires its callback on every repeat and again when the set is canceled, which calls
        // onEnd.
        animation.repeatCount = ValueAnimator.INFINITE

        animation.repeatMode = ValueAnimator.RESTART
        animation.addOnFinishedListener(FadeImageAnimationAction(view, delay))


        // Each play call adds an independent node with no ordering between them, so the three
        // arrows begin together when the set starts.
        arrowAnimatorSet.play(animation)
    }

    /**
     * Shows a new BonusPaymentDialog in the child fragment manager, with no tag, on every call.
     */
    override fun showLoading() {
        BonusPaymentDialog().show(childFragmentManager, null)

    }

    /**
     * The non-null cast fails if this id is not in the inflated layout.
     */
    override fun hideKeyboard() {
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationCityDestinationAddressTextView) as TextView
        view.setHidden(true)
    }

    /**
     * Only one price-change dialog is shown at a time, because any earlier one is dismissed first.
     * The positive button gets only a text here. The negative action calls showOrderCreated, which
     * refreshes the tariff recycler.
     */
    override fun showError() {
        val context = this.context ?: return
        priceChangeDialog?.dismiss()

        val dialogBuilder = AlertDialogBuilder(context)
        dialogBuilder.setMessage(getString(R.string.price_change))
        dialogBuilder.setPositiveButtonText(getString(R.string.ok))
        dialogBuilder.setNegativeButtonAction {
            showOrderCreated()
        }

        priceChangeDialog = dialogBuilder.build()

        priceChangeDialog?.show()
    }

    /**
     * Sets the destination text, then makes the view visible through showInvisible.
     */
    override fun showTitle(text: String) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationCityDestinationAddressTextView) as TextView).text =
            text
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationCityDestinationAddressTextView) as TextView
        view.showInvisible()
    }

    /**
     * Posts a DelayedUiUpdate carrying the tariffs and position to the description view's queue,
     * where it runs at least 30 ms later rather than in this call. It returns quietly when the
     * view is absent.
     */
    override fun showTariffs(position: Int, tariffs: List<Tariff>) {
        val view =
            findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffDescriptionView) as TariffDescriptionView?
                ?: return
        view.postDelayed(DelayedUiUpdate(view, tariffs, position, 0), 30L)
    }

    /**
     * Sets the order button label. showNotFound sets the same button to a different label.
     */
    override fun showProgress() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonToOrderTextView) as TextView).setText(
            R.string.to_book
        )
    }

    /**
     * The recycler's listeners and the description view's callbacks are set before setTariffs and
     * selectPosition run, so callbacks raised from then on reach this fragment and the presenter.
     * updateContentHeight(false) then waits for the next layout to report the panel height without
     * animation. A requestLayout posted 50 ms later makes the recycler measure itself again after
     * the new tariffs are in.
     */
    override fun showOptions(position: Int, tariffs: List<Tariff>) {
        val recyclerView =
            findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler
        recyclerView.setTariffListener(tariffListener)
        recyclerView.setSelectionListener(tariffSelectionListener)

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffDescriptionView) as TariffDescriptionView)
            .apply {
                // TariffSelectedAction and TariffRecyclerUpdateAction both take this fragment. The
                // bottom helpers require them to be a (Long, Int) -> Unit and an (Int) -> Unit.
                setOnSelectionChanged(TariffSelectedAction(this@OneScreenOrderCreationFragment))
                setOnPositionChanged(
                    TariffRecyclerUpdateAction(
                        this@OneScreenOrderCreationFragment
                    )
                )
            }

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler)
            .let { tariffRecycler ->
                tariffRecycler.setTariffs(tariffs)
                // Attaching tariffPresenter here is where an unassigned lateinit would fail.
                tariffRecycler.attachController(tariffPresenter)
                tariffRecycler.selectPosition(position)
                updateContentHeight(false)

                tariffRecycler.postDelayed(
                    { tariffRecycler.requestLayout() },
                    50L
                )
            }
    }

    /**
     * Hides the same destination text view that showTitle fills in.
     */
    override fun clearRoute2() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationCityDestinationAddressTextView) as TextView).setHidden(true)
    }

    /**
     * Builds a 4 dp route polyline in colorGrey, falling back to black when the fragment has no
     * context. The presenter then draws it together with the address points.
     */
    override fun showPriceChanges(route: List<GeoPoint>, addressPositionList: List<GeoPoint>) {
        val color = context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
        val width = dpToPx(resources, 4f)
        presenter.drawRoute(Polyline(color, width.toFloat(), route), addressPositionList)
    }

    /**
     * Brings the car markers in line with driverList in two passes. The first pass drops entries
     * for ids that are no longer in the list. The second redraws drivers whose location changed.
     * For example, with markers for ids 1 and 2 and a list of drivers 2 (moved) and 3: id 1 is
     * dropped, id 2 gets a new marker, and id 3 gets its first one. Both the stale and the
     * replaced markers are handed to addCarMarker.
     */
    override fun showVehicles(driverList: List<Driver>) {
        val driverIndex = driverMarkers.keys.iterator()
        // The entry is removed through the iterator, because removing from the key set while
        // iterating it in any other way throws ConcurrentModificationException.
        while (driverIndex.hasNext()) {
            val driverId = driverIndex.next()
            val hasDriverMarker = driverList.firstOrNull { driverId == it.id.toString() }
            when (hasDriverMarker) {
                null -> {
                    val driverMarker = driverMarkers[driverId]
                    driverMarker?.let { addCarMarker(it) }
                    driverIndex.remove()
                }
            }

        }
        driverList.forEach { driver ->
            val driverId = driver.id.toString()
            // An unchanged position skips the driver. A driver with no marker and a null location
            // also stops here, because null equals null.
            if (driverMarkers[driverId]?.position == driver.location) {
                return@forEach
            }
            val oldMarker = driverMarkers[driverId]
            oldMarker?.let { addCarMarker(it) }
            // The car bitmap is decoded again for every driver that moved, then rotated by the
            // driver's rotate value in degrees, with filtering on.
            val carBitmap = BitmapFactory.decodeResource(resources, R.drawable.car_icon)
            val rotate = driver.rotate.toFloat()
            val matrix = Matrix()
            matrix.postRotate(rotate)
            val scaledBitmap =
                Bitmap.createBitmap(
                    carBitmap,
                    0,
                    0,
                    carBitmap.width,
                    carBitmap.height,
                    matrix,
                    true
                )
            // A null location stops here, after the old marker has already been handed to
            // addCarMarker, and the map entry keeps pointing at that old marker.
            val marker = Marker(scaledBitmap, driver.id.toString(), driver.location ?: return@forEach)
            addDriverMarker(marker)
            driverMarkers[driverId] = marker
        }
    }

    /**
     * Shows a long toast, and is skipped once the fragment is detached from its context.
     */
    override fun showStep(messageRes: Int) {
        context?.also {
            Toast.makeText(context, getString(messageRes), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Also used as the negative action of the price-change dialog. It does nothing if the recycler
     * view is missing.
     */
    override fun showOrderCreated() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler?)?.refresh()
    }

    /**
     * Falls back to Color.WHITE when the fragment has no context.
     */
    override fun setTitleRes(stringId: Int) {
        val color = context?.let { ContextCompat.getColor(it, R.color.text_white) } ?: Color.WHITE
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressDestinationNameTextView) as TextView).apply {
            text = getString(stringId)
            setTextColor(color)
        }
    }

    /**
     * Shows the comment check mark when enabled is true and hides it when it is false.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        val imageView = findClickableOverlay(R.id.fragmentOneScreenOrderCreationOptionsCommentCheckMarkImageView) as ImageView
        if (enabled) {
            imageView.showInvisible()
        } else {
            imageView.setHidden(true)
        }
    }

    /**
     * The drawer is set to the same value as enabled. When enabled is false, the toolbar is shown
     * with a cancel click, and three arrows are animated with delay values 0, 125 and 250 that go
     * to their fade actions. When enabled is true, the toolbar is hidden. Either way, the running
     * arrow set is canceled, stripped of listeners and replaced.
     */
    override fun setSearchEnabled(enabled: Boolean) {
        val manActivity = activity as MainActivity
        if (!enabled) {
            manActivity.setDrawerEnabled(enabled)

            (findClickableOverlay(R.id.departureMapFragmentRequestRegistrationToolbar) as FrameLayout).setOnClick {
                presenter.onRouteCancelClick()
            }
            (findClickableOverlay(R.id.departureMapFragmentRequestRegistrationToolbar) as FrameLayout?)
                ?.showInvisible()

            // cancel stops the infinite animations, and removeAllListeners drops the start
            // listeners collected by earlier animateArrow calls. The new AnimatorSet below starts
            // the next run from nothing.
            arrowAnimatorSet.apply {
                cancel()
                removeAllListeners()
                childAnimations.clear()
            }
            arrowAnimatorSet = AnimatorSet()
            animateArrow(
                findClickableOverlay(R.id.toolbarRequestRegistrationFistArrowImageView) as ImageView,
                0
            )
            animateArrow(
                findClickableOverlay(R.id.toolbarRequestRegistrationSecondArrowImageView) as ImageView,
                125
            )
            animateArrow(
                findClickableOverlay(R.id.toolbarRequestRegistrationThirdArrowImageView) as ImageView,
                250
            )
            // Starts all three arrows at once. They are added to the set that was just created.
            arrowAnimatorSet.start()
        } else {
            manActivity.setDrawerEnabled(enabled)
            arrowAnimatorSet.apply {
                cancel()
                removeAllListeners()
                childAnimations.clear()
            }
            arrowAnimatorSet = AnimatorSet()
            (findClickableOverlay(R.id.departureMapFragmentRequestRegistrationToolbar) as FrameLayout)
                .setHidden(true)
        }
    }

    /**
     * Both casts are nullable, so a missing message view makes this a no-op.
     */
    override fun setDestination(message: String) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationOverMessageInfoTextView) as TextView?)
            ?.text = message

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationOverMessageInfoTextView) as TextView?)
            ?.showInvisible()
    }

    /**
     * Hides the over-map message that setDestination shows.
     */
    override fun hideMap() {
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationOverMessageInfoTextView) as TextView
        view.setHidden(true)
    }

    /**
     * The activity must be a MainActivity, or the cast throws.
     */
    override fun showRetry() {
        (activity as MainActivity).checkLocationSettings()
    }

    /**
     * textColor is a color resource id, resolved through the context. Nothing changes when the
     * fragment is detached.
     */
    override fun setTextColor2(textColor: Int) {
        val color = context?.let { ContextCompat.getColor(it, textColor) } ?: return

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressDestinationNameTextView) as TextView).setTextColor(color)
    }

    /**
     * Dims the locate-me control to 0.7 alpha and routes its click to onLocateMeDisabledClick.
     * showOptionsMenu undoes both, setting alpha 1 and calling onLocateMeClick.
     */
    override fun showEmpty() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationLocateMeConstraintLayout) as ImageView).alpha =
            0.7F
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationLocateMeConstraintLayout) as ImageView).setOnClick {
            presenter.onLocateMeDisabledClick()
        }
    }

    /**
     * Places the pin so its bottom centre sits on the screen point. For example, with x 540 and a
     * pin 60 px wide, the left margin is 510. With y 900 and a pin 120 px tall, the target
     * translationY is 780. A translationY of 0 counts as the first placement: it jumps there and
     * shows the frame. Later changes animate. A negative y or an unchanged target does nothing.
     */
    override fun showRoute(screenX: Int, screenY: Int) {
        if (screenY < 0) {
            return
        }
        // A fresh LayoutParams replaces the pin's previous params, so only the left margin
        // computed here applies.
        val pinLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pinLayoutParams.leftMargin = screenX - (findClickableOverlay(R.id.stateablePin) as MapPinView).width / 2
        (findClickableOverlay(R.id.stateablePin) as MapPinView).layoutParams = pinLayoutParams
        val newY = screenY.toFloat() - (findClickableOverlay(R.id.stateablePin) as MapPinView).height
        if ((findClickableOverlay(R.id.stateablePin) as MapPinView).translationY == 0f && newY != (findClickableOverlay(R.id.stateablePin) as MapPinView).translationY) {
            (findClickableOverlay(R.id.stateablePin) as MapPinView).translationY = newY
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationFrameLayout) as FrameLayout).showIfHidden()
        } else if (newY != (findClickableOverlay(R.id.stateablePin) as MapPinView).translationY) {
            (findClickableOverlay(R.id.stateablePin) as MapPinView).animate()
                .translationY(screenY.toFloat() - (findClickableOverlay(R.id.stateablePin) as MapPinView).height)
        }

    }

    /**
     * Swaps the timer for the time-order icon, which is the reverse of showWarning. It then
     * reports the new panel height with animation.
     */
    override fun showDialog() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerConstraintLayout) as ConstraintLayout).hideIfVisible()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimeOrderImageView) as ImageView).showIfHidden()
        updateContentHeight(true)
    }

    /**
     * Hides the route information that setHint shows.
     */
    override fun close() {
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationRouteInformationLinearLayout) as ConstraintLayout
        view.setHidden(true)
    }

    override fun showNotFound() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonToOrderTextView) as TextView).setText(
            R.string.fr_send_button_text
        )

    }

    /**
     * The pin starts in PinState.Ready, set in onViewCreated.
     */
    override fun showOrderDetails(pinState: PinState) {
        (findClickableOverlay(R.id.stateablePin) as MapPinView).setPinState(pinState)
    }

    /**
     * Locks the form while it waits: eight input views stop taking clicks, the order button is
     * dimmed to 0.5, and the tariffs view is raised and shown. dismissSheet undoes this for the
     * same eight views, so the two lists have to be changed together.
     */
    override fun showWaiting() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceAddressConstaintLayout) as ConstraintLayout).isClickable =
            false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationDestinationAddressImageView) as ConstraintLayout).isClickable =
            false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddDestinationAddressImageView) as ImageView).isClickable =
            false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).isClickable =
            false
        (findClickableOverlay(R.id.optionsLinearLayout) as ConstraintLayout).isClickable = false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceTextView) as TextView).isClickable =
            false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodLinearLayout) as ConstraintLayout).isClickable =
            false
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimeOrderImageView) as ImageView).isClickable =
            false

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).alpha =
            0.5f

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsView) as View).bringToFront()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsView) as View).showInvisible()
    }

    /**
     * Restores the locate-me control that showEmpty dims.
     */
    override fun showOptionsMenu() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationLocateMeConstraintLayout) as ImageView).alpha =
            1f
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationLocateMeConstraintLayout) as ImageView).setOnClick {
            presenter.onLocateMeClick()
        }
    }

    /**
     * Undoes showWaiting for the same eight views, restores full alpha and hides the tariffs view.
     */
    override fun dismissSheet() {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceAddressConstaintLayout) as ConstraintLayout).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationDestinationAddressImageView) as ConstraintLayout).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddDestinationAddressImageView) as ImageView).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).isClickable =
            true
        (findClickableOverlay(R.id.optionsLinearLayout) as ConstraintLayout).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceTextView) as TextView).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodLinearLayout) as ConstraintLayout).isClickable =
            true
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimeOrderImageView) as ImageView).isClickable =
            true

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).alpha =
            1.0f

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsView) as View).setHidden(true)
    }

    /**
     * Shows the in-debt alert only if none is pending, so repeated calls never stack a second
     * copy. Each button clears debtDialog before calling the presenter, which lets a later call
     * show the alert again.
     */
    override fun showSearch() {
        val context = this.context ?: return

        if (debtDialog != null) {
            return
        }

        debtDialog?.dismiss()

        val dialogBuilder = AlertDialogBuilder(context)
        dialogBuilder.setTitle(getString(R.string.dialog_alert_in_debt_title))
        dialogBuilder.setMessage(getString(R.string.dialog_alert_in_debt_info))

        dialogBuilder.setNegativeButtonText(getString(R.string.dialog_close))
        dialogBuilder.setPositiveButtonText(getString(R.string.dialog_pay_for_debt))

        dialogBuilder.setPositiveButtonAction {
            debtDialog = null
            presenter.onPayDebtClick()
        }
        dialogBuilder.setNegativeButtonAction {
            debtDialog = null
            presenter.onDebtDialogClosed()
        }

        debtDialog = dialogBuilder.build()

        debtDialog?.show()

    }

    /**
     * The activity must be a MainActivity. It is asked for location permissions with the flag
     * true.
     */
    override fun hideSheet() {
        (activity as MainActivity).requestLocationPermissions(true)
    }

    /**
     * Adds a DestinationSpanLayoutListener, carrying the text and title resource, to the name
     * view's tree observer. It runs on a later layout pass rather than in this call, and nothing
     * happens if the view is missing.
     */
    override fun showMessage(titleNameRes: Int, text: String) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressDestinationNameTextView) as TextView?)
            ?.viewTreeObserver
            ?.addOnGlobalLayoutListener(DestinationSpanLayoutListener(this, text, titleNameRes))
    }

    /**
     * Sets the payment label and icon by subtype. A card shows its masked name with the selectable
     * icon. A contractor shows its type title, a space and its name. Cash and personal account
     * show a title resource, the latter its debt title. Any other PaymentItem leaves both views as
     * they were.
     */
    override fun setCallback(typePaymentMethod: PaymentItem) {
        when (typePaymentMethod) {
            is CardPayment -> {
                val maskedName = typePaymentMethod.getMaskedName()
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodNameTextView) as TextView).text =
                    maskedName
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodImageView) as ImageView)
                    .setImageResource(typePaymentMethod.getSelectableIconRes())
            }
            is CashPayment -> {
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodNameTextView) as TextView)
                    .setText(typePaymentMethod.getTitleRes())
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodImageView) as ImageView)
                    .setImageResource(typePaymentMethod.getIconRes())
            }
            is ContractorPayment -> {
                val paymentName =
                    "${resources.getText(typePaymentMethod.getTypeTitleRes())} ${typePaymentMethod.getName()}"
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodNameTextView) as TextView).text =
                    paymentName
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodImageView) as ImageView)
                    .setImageResource(typePaymentMethod.getIconRes())
            }
            is PersonalAccountPayment -> {
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodNameTextView) as TextView)
                    .setText(typePaymentMethod.getDebtTitleRes())
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodImageView) as ImageView)
                    .setImageResource(typePaymentMethod.getIconRes())
            }
        }
    }

    /**
     * Shows the address under the order button and sets the button row's weightSum to 10. A null
     * address hides that line and sets the sum to 6.
     */
    override fun showAddress(address: String?) {
        if (address != null) {
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonOrderBottomTextView) as TextView).text =
                address
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonOrderBottomTextView) as TextView).showInvisible()
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).weightSum =
                10F
        } else {
            val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonOrderBottomTextView) as TextView
            view.setHidden(true)
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).weightSum =
                6F
        }
    }

    /**
     * Takes every car off the map but keeps the map entries. showVehicles then still compares
     * later positions against these markers and skips drivers whose position has not changed.
     */
    override fun showCancel() {
        driverMarkers.values.forEach { removeDriverMarker(it) }
    }

    /**
     * Shows the timer with the formatted time, then labels the day. The timestamp's formatted date
     * is compared exactly with the dates for now, now plus 86 400 000 ms and now plus 172 800 000
     * ms. For example, if it is 10:00 on day D and the order is for 08:00 on day D+1, the date
     * matches the second one and reads as tomorrow. A date that matches none of the three shows as
     * the formatted date.
     */
    override fun showWarning(timestamp: String) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerConstraintLayout) as ConstraintLayout).showIfHidden()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimeOrderImageView) as ImageView).hideIfVisible()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerTimeTextView) as TextView).text =
            formatTimeFromMillis(timestamp)


        // now is turned into a string because formatDateFromMillis takes the timestamp in the same
        // string form.
        val now = System.currentTimeMillis()
        val endTimeDate = formatDateFromMillis(timestamp)
        val todayTime = formatDateFromMillis(now.toString())
        val firstDate = formatDateFromMillis((now + 86400000).toString())
        val afterTomorrowDate = formatDateFromMillis((now + 172_800_000).toString())
        val date = when {
            todayTime.equals(endTimeDate, ignoreCase = false) -> getString(R.string.today)
            firstDate.equals(endTimeDate, ignoreCase = false) -> getString(R.string.time_picker_tomorrow)
            afterTomorrowDate.equals(endTimeDate, ignoreCase = false) -> getString(R.string.after_tomorrow)
            else -> formatDateFromMillis(timestamp)
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerDayTextView) as TextView).text =
            date

        // The timer row can change the panel height, so the pin offset is reported again without
        // animation.
        updateContentHeight(false)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Opens the activity's drawer from the start edge, and is skipped once the fragment is
     * detached.
     */
    override fun showFreeTime() {
        activity?.let {
            ((it as MainActivity).findCachedViewById(R.id.activityMainDrawerLayout) as DrawerLayout)
                .openDrawer(GravityCompat.START)
        }
    }

    /**
     * Shows the not-enough-money dialog after dismissing any earlier one. Only the negative action
     * does something, calling onPayDebtClick. The positive button gets only its text.
     */
    override fun expandSheet() {
        val context = this.context ?: return

        notEnoughMoneyDialog?.dismiss()

        val dialogBuilder = AlertDialogBuilder(context)

        dialogBuilder.setMessage(getString(R.string.not_enough_money))
        dialogBuilder.setPositiveButtonText(getString(R.string.ok))
        dialogBuilder.setNegativeButtonAction {
            presenter.onPayDebtClick()
        }
        notEnoughMoneyDialog = dialogBuilder.build()
        notEnoughMoneyDialog?.show()


    }

    /**
     * Shows the add-destination icon, which hideLoader hides again.
     */
    override fun showCalculating() {
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddDestinationAddressImageView) as ImageView
        view.showInvisible()
    }

    /**
     * createPresenter is called only when the fragment has arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The argument and the presenter are read here without further use
            it.getString("previousScreenKey")
            createPresenter()
        }
    }

    /**
     * Releases the recycler and dismisses both tracked dialogs. The cache is cleared last, so the
     * lookups above can still be answered from cachedViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffsRecyclerView) as TariffRecycler).release()
        debtDialog?.dismiss()
        debtDialog = null
        priceChangeDialog?.dismiss()
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with resumeUpdates in onResume, so the presenter's updates stop while the screen
        // is paused.
        presenter.pauseUpdates()
    }

    override fun onResume() {
        super.onResume()
        presenter.resumeUpdates()
        // Runs after resumeUpdates on every resume.
        presenter.refreshState()
    }

    override fun onStart() {
        super.onStart()
        // The drawer is switched on for the visible screen, and off again in onStop, only when the
        // presenter reports it as available.
        if (presenter.isDrawerAvailable()) {
            (activity as MainActivity).setDrawerEnabled(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (presenter.isDrawerAvailable()) {
            (activity as MainActivity).setDrawerEnabled(false)
        }
    }

    /**
     * Wires every control to its presenter action. The departure click passes the address name
     * text as it reads when clicked, not as it read at wiring time. The entrance text and the
     * timer close icon are raised to the front so they stay above their containers, and the timer
     * container itself also opens the time picker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationLocateMeConstraintLayout) as ImageView).setOnClick {
            presenter.onLocateMeClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddDestinationAddressImageView) as ImageView).setOnClick {
            presenter.onAddDestinationClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationDestinationAddressImageView) as ConstraintLayout).setOnClick {
            presenter.onDestinationClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationButtonLinearLayout) as LinearLayout).setOnClick {
            presenter.onOrderButtonClick()
        }
        (findClickableOverlay(R.id.optionsLinearLayout) as ConstraintLayout).setOnClick {
            presenter.onOptionsClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceAddressConstaintLayout) as ConstraintLayout).setOnClick {
            presenter.onDepartureAddressClick(
                (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressNameTextView) as TextView).text.toString()
            )
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceTextView) as TextView).bringToFront()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationEntranceTextView) as TextView).setOnClick {
            presenter.onEntranceClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationPaymentMethodLinearLayout) as ConstraintLayout).setOnClick {
            presenter.onPaymentMethodClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimeOrderImageView) as ImageView).setOnClick {
            presenter.onTimeOrderClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerCloseImageView) as ImageView).bringToFront()
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerCloseImageView) as ImageView).setOnClick {
            presenter.onTimerCloseClick()
        }
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTimerConstraintLayout) as ConstraintLayout).setOnClick {
            presenter.onTimeOrderClick()
        }
        (findClickableOverlay(R.id.stateablePin) as MapPinView).setPinState(PinState.Ready)
    }

    /**
     * Enables the drawer and shows the menu icon when visible is true. When it is false, it
     * disables the drawer and shows a back arrow. Both icons use a FragmentClickListener built
     * from this fragment and 10.
     */
    override fun setVisible(visible: Boolean) {
        val activity = activity as MainActivity
        activity.setDrawerEnabled(visible)

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationToolbar) as Toolbar?)?.let {
            setToolbarNavigation(
                it,
                if (visible) R.drawable.ic_menu else R.drawable.ic_arrow_back,
                FragmentClickListener(this, 10)
            )
        }
    }

    /**
     * Returns true to consume back only when the tariff description is visible, after collapsing
     * it. Otherwise it returns false so the caller handles back.
     */
    override fun handleBackPressed(): Boolean {
        if ((findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffDescriptionView) as TariffDescriptionView).visibility == View.VISIBLE) {
            (findClickableOverlay(R.id.fragmentOneScreenOrderCreationTariffDescriptionView) as TariffDescriptionView).collapse()
            return true
        }
        return false
    }

    /**
     * Returns the injected instance, so it must not run before Moxy has set presenter.
     */
    override fun createPresenter(): OneScreenOrderCreationPresenter {
        return presenter
    }

    /**
     * Sets the options count text to the given string.
     */
    override fun showPrice(text: String) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationOptionsCountTextView) as TextView).text =
            text
    }

    /**
     * Hides the add-destination icon that showCalculating shows.
     */
    override fun hideLoader() {
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddDestinationAddressImageView) as ImageView
        view.setHidden(true)
    }

    /**
     * Shows the map pin, which collapseSheet hides.
     */
    override fun showConfirm() {
        val view = findClickableOverlay(R.id.stateablePin) as MapPinView
        view.showInvisible()
    }

    /**
     * Inserts the distance into the f_r_info_km format string using the default locale, then shows
     * the route information block.
     */
    override fun setHint(distance: String) {
        val info = String.format(getString(R.string.f_r_info_km), distance)
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationRouteInformationTextView) as TextView).text =
            info
        val view = findClickableOverlay(R.id.fragmentOneScreenOrderCreationRouteInformationLinearLayout) as ConstraintLayout
        view.showInvisible()
    }

    /**
     * Hides the map pin that showConfirm shows.
     */
    override fun collapseSheet() {
        val view = findClickableOverlay(R.id.stateablePin) as MapPinView
        view.setHidden(true)
    }

    /**
     * Fills the departure block. The short name falls back to point_to_maps when it is empty. The
     * second line shows only when the full name is non-empty and differs from the short name. The
     * details line joins entrance, flat and comment. The panel height is then reported again,
     * since the number of lines may change.
     */
    override fun showOrderInfo(clientAddress: ClientAddress, show: Boolean) {
        val shortName = clientAddress.addressRef.nameInfo.shortName.ifEmpty {
            getString(R.string.point_to_maps)
        }
        val fullName = clientAddress.addressRef.nameInfo.fullName
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationCityDepartureAddressTextView) as TextView)
            .apply {
                // If show is true, the second line is the full name. If it is false, it is the
                // pickup point's address, or null when there is no pickup point.
                text = if (show) fullName else if (clientAddress.addressRef.pickupPoint != null) clientAddress.addressRef.addressValue else null
                // When a second line is shown, the name gets two lines for a pickup point and one
                // line otherwise. When there is no second line, the name always gets two.
                if (fullName.isNotEmpty() && fullName != shortName) {
                    this.showInvisible()
                    (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressNameTextView) as TextView).apply {
                        setSingleLine(false)
                        ellipsize = TextUtils.TruncateAt.END
                        if (clientAddress.addressRef.pickupPoint != null) {
                            maxLines = 2
                        } else {
                            maxLines = 1
                        }
                    }
                } else {
                    (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressNameTextView) as TextView).apply {
                        setSingleLine(false)
                        ellipsize = TextUtils.TruncateAt.END
                        maxLines = 2
                    }
                    this.setHidden(true)
                }
                // Hides the second line even in the visible branch when its text came out null or
                // empty. For example, with show false and no pickup point, the text is null.
                if (text.isNullOrEmpty()) {
                    this.setHidden(true)
                }
            }

        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressNameTextView) as TextView).apply {
            text =
                shortName
        }


        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationAddressCommentTextView) as TextView).apply {
            val details =
                clientAddress.details
            // A blank or null entrance or flat adds nothing, and each part that is present ends
            // with a space. For example, entrance 2, flat 15 and comment ring give the two
            // formatted acronyms followed by ring.
            val entrance = when {
                (!details.entrance.isNullOrBlank()) -> getString(
                    R.string.order_creation_front_door_acronym,
                    details.entrance
                )
                else -> ""
            }
            val flat = when {
                (!details.flat.isNullOrBlank()) -> getString(
                    R.string.order_creation_flat_acronym,
                    details.flat
                )
                else -> ""
            }
            val comment = details.comment ?: ""
            val stringBuilder = StringBuilder()
            if (entrance.isNotEmpty()) {
                stringBuilder.append("$entrance ")
            }
            if (flat.isNotEmpty()) {
                stringBuilder.append("$flat ")
            }
            if (comment.isNotEmpty()) {
                stringBuilder.append(comment)
            }
            this.text = stringBuilder.toString()

            // The line is hidden when entrance, flat and comment all came out empty.
            if (!this.text.isBlank()) {
                this.showInvisible()
            } else {
                this.setHidden(true)
            }
        }
        updateContentHeight(false)
    }

    /**
     * Intentionally empty: this screen shows no blank overlay.
     */
    override fun showBlankOverlay() {}

    /**
     * Called from onDestroyView, so the next view hierarchy starts with an empty cache.
     */
    override fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Returns the cached view, or looks the id up in the current view hierarchy and caches a hit.
     * It returns null before the view exists or when the id is missing, and null results are never
     * cached.
     */
    fun findClickableOverlay(viewId: Int): View? {
        return cachedViews[viewId] ?: run {
            view?.findViewById<View>(viewId)?.also {
                cachedViews[viewId] = it
            }
        }
    }


    // The in-debt alert (the ViewState's showAlertInDebtDialog command)
    override fun showBonuses() = showSearch()

    // The destination line was (re)drawn: its height may have changed
    internal fun onDestinationTextUpdated() = updateContentHeight(false)

    companion object {
        // Compile-time constant 0 on the companion.
        const val defaultValue = 0
    }

    // Reports the new pin offset once the bottom panel has been laid out with a changed height
    internal fun updateContentHeight(animate: Boolean) {
        (findClickableOverlay(R.id.fragmentOneScreenOrderCreationMainViewConstraintLayout) as ConstraintLayout?)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removes itself first, so each updateContentHeight call reports at most once.
                // Every call adds its own listener.
                override fun onGlobalLayout() {
                    val mainViewConstraintLayout =
                        findClickableOverlay(R.id.fragmentOneScreenOrderCreationMainViewConstraintLayout) as ConstraintLayout? ?: return
                    mainViewConstraintLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The height is the main panel plus the details panel, or plus 0 when the
                    // details panel is absent. For example, 600 px plus 200 px gives 800 px. If
                    // pxToDp turns that into 400, the presenter receives an offset of 408.
                    val mainViewHeight = mainViewConstraintLayout.height +
                            ((findClickableOverlay(R.id.fragmentOneScreenOrderCreationDetailsConstraintLayout) as ConstraintLayout?)?.height ?: 0)
                    // Compared in pixels with the last reported height, so a layout pass that
                    // leaves the height unchanged triggers no presenter calls.
                    if (contentHeight != mainViewHeight) {
                        contentHeight = mainViewHeight
                        presenter.onPinOffsetChanged(
                            pxToDp(
                                resources,
                                mainViewHeight
                            ) + 8F, animate
                        )
                        // Called only after the new pin offset has been sent.
                        presenter.onContentHeightUpdated()
                    }
                }
            })
    }

}

// Names this screen calls for members the views, dialogs and models have under other names
private fun Animator.addOnFinishedListener(callback: () -> Unit) = addListener(onRepeat = { callback() }, onEnd = { callback() })
/**
 * The helpers below are private to this file and only forward to the other classes' own members.
 */
private fun AlertDialogBuilder.setNegativeButtonText(text: String) = setNegativeText(text)
private fun AlertDialogBuilder.setPositiveButtonAction(action: () -> Unit) = setPositiveListener { action() }
private fun AlertDialogBuilder.setNegativeButtonAction(action: () -> Unit) = setNegativeListener { action() }
/**
 * Assigns the recycler's tariffListener and selectionListener properties directly.
 */
private fun TariffRecycler.setTariffListener(listener: TariffEstimateView) { tariffListener = listener }
private fun TariffRecycler.setSelectionListener(listener: PositionListener) { selectionListener = listener }
/**
 * onDestroyView releases the recycler through reset.
 */
private fun TariffRecycler.release() = reset()
/**
 * These fix the lambda shapes: selection gets a Long and an Int, and position change gets an Int.
 */
private fun TariffDescriptionView.setOnSelectionChanged(listener: (Long, Int) -> Unit) = setOnSelectionChangedListener(listener)
private fun TariffDescriptionView.setOnPositionChanged(listener: (Int) -> Unit) = setOnPositionChangedListener(listener)
private fun TariffDescriptionView.collapse() = collapseSheet()
/**
 * Performs a plain findViewById on the activity on every call.
 */
private fun MainActivity.findCachedViewById(id: Int): View? = findViewById(id)
private fun CardPayment.getMaskedName() = maskedName
private fun CardPayment.getSelectableIconRes() = selectableIconRes
private fun PaymentItem.getIconRes() = iconRes
/**
 * Applies to any PaymentItem and reads its name.
 */
private fun PaymentItem.getName() = name
private fun CashPayment.getTitleRes() = titleRes
/**
 * Reads the contractor's titleRes, which setCallback puts before the contractor's name.
 */
private fun ContractorPayment.getTypeTitleRes() = titleRes
private fun PersonalAccountPayment.getDebtTitleRes() = debtTitleRes

// The two lines of an address: its short name (title) and the line under it (subtitle)
private val Address2.nameInfo: AddressNameInfo get() = AddressNameInfo(title, subtitle)
/**
 * shortName holds the address title and fullName holds its subtitle. A new instance is built on
 * each read of nameInfo.
 */
private class AddressNameInfo(val shortName: String, val fullName: String)
// The address a pickup point stands at
private val Address2.addressValue: String get() = fullAddress
