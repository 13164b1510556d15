/*
 * Runs the order-creation screen as the MapView2 view of a Moxy OrderCreationMapPresenter. It
 * turns presenter callbacks into changes to the layout's text views, icons, tariff list and
 * dialogs, and sends user taps back to presenter methods wired up in onViewCreated. The tariff
 * recycler and the tariff description view get listener objects built around this fragment, and
 * the recycler is also handed tariffPresenter, which must be assigned before onViewCreated or
 * showTariffs runs. When the departure address or the scheduled-time panel changes,
 * updateMapPadding waits for layout, measures the bottom panels and gives the presenter a new
 * padding value and a route refresh. Dialogs are kept in fields so that a new one can replace or
 * block the previous one and be dismissed when the view is destroyed.
 */
package com.gartebex.ui.main.orderCreation

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import app.bonuspayment.BonusPaymentDialog
import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView
import com.gartebex.ui.customView.tariffsRecycler.TariffRecycler
import com.gartebex.ui.main.MainActivity
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ui.events.dpToPx
import app.ui.events.formatDateFromMillis
import app.ui.events.formatTimeFromMillis
import app.ui.events.hideIfVisible
import app.ui.events.pxToDp
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.showIfHidden
import app.click.PriceClickListener
import md.taxiclub.client.R
import app.ride.ClientAddress
import app.ride.GeoPoint
import app.ride.Polyline
import app.ride.Tariff
import moxy.presenter.InjectPresenter
import app.map4.BaseMapFragment
import app.taxi.map.MapView2
import app.order.map.DelayedUiUpdate
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.PaymentPreference.ContractorPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import tariff.ui.TariffsPresenter
import android.location.Location
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker

/**
 * The fragment implements MapView2 itself and passes that type to BaseMapFragment, and
 * createPresenter returns the injected presenter, so the base class and Moxy work with the same
 * presenter instance.
 */
class OrderCreationMapFragment : BaseMapFragment<MapView2, OrderCreationMapPresenter>(), MapView2 {

    @InjectPresenter
    lateinit var presenter: OrderCreationMapPresenter

    /**
     * It is lateinit and not assigned anywhere here, so reading it in onViewCreated or showTariffs
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var tariffPresenter: TariffsPresenter

    /**
     * Each field holds the currently shown dialog of its kind; inDebtDialog also acts as the guard
     * that stops a second in-debt alert from opening while one is up.
     */
    private var inDebtDialog: DialogHolder? = null
    private var priceChangeDialog: DialogHolder? = null
    private var notEnoughMoneyDialog: DialogHolder? = null

    /**
     * Pixel sum of the two panel heights last sent to the presenter; it starts at 0, so a first
     * layout where both panels measure 0 sends nothing.
     */
    private var lastLayoutHeight = 0

    // Once the layout settles, passes the height of the bottom panels to the presenter as map padding
    private fun updateMapPadding() {
        // Each call registers a new listener, and that listener removes itself on its first
        // callback, so one call leads to at most one padding update.
        view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)?.let { constraintLayout ->
            constraintLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // The root layout is looked up again inside the callback, since the view can
                    // differ from, or be gone compared with, the one seen when the listener was
                    // registered.
                    view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)?.let { constraintLayout ->
                        constraintLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        val mainContainerHeight = constraintLayout.height
                        // A missing details panel counts as height 0, so only the main container's
                        // height is used.
                        val contentHeight = view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationDetailsConstraintLayout)?.let {
                            it.height
                        } ?: 0
                        val combinedHeight = mainContainerHeight + contentHeight

                        // Example: main container 600 px plus details 300 px gives 900; if
                        // lastLayoutHeight was 0 it becomes 900 and setZoom gets pxToDp of 900
                        // plus 8, while a later layout that again sums to 900 skips both presenter
                        // calls.
                        if (lastLayoutHeight != combinedHeight) {
                            lastLayoutHeight = combinedHeight
                            presenter.setZoom(pxToDp(resources, combinedHeight) + 8f)
                            // The route is redrawn only after the new padding is set, so it is
                            // framed against the current panel size.
                            presenter.refreshRoute()
                        }
                    }
                }
            })
        }
    }

    override fun showBonuses() {
        BonusPaymentDialog().show(childFragmentManager, null)
    }

    override fun hideCityAddress() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.setHidden(true)
    }

    /**
     * Dismisses any earlier price dialog before building a new one, so only one is shown; its OK
     * button refreshes the tariff list through updateEstimateToken.
     */
    override fun showInvalidToken() {
        val context = context ?: return
        priceChangeDialog?.dismiss()
        priceChangeDialog = AlertDialogBuilder(context).apply {
            setMessage(getString(R.string.price_change))
            setPositiveButtonText(getString(R.string.ok))
            setPositiveClickListener { updateEstimateToken() }
        }.create()

        priceChangeDialog?.show()
    }

    override fun setCityDestinationAddress(text: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.text = text
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.show()
    }

    override fun showTariffDescriptionDialog(position: Int, tariffs: List<Tariff>) {
        // Returns without doing anything when the view is not created; otherwise the tariffs and
        // position go to a DelayedUiUpdate posted to the description view's queue to run after 30
        // ms.
        val descriptionView = view?.findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView) ?: return
        descriptionView.postDelayed(DelayedUiUpdate(descriptionView, tariffs, position, 0), 30)
    }

    override fun showToBook() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView)?.setText(R.string.to_book)
    }
    override fun showTariffs(position: Int, tariffs: List<Tariff>) {
        // When the recycler is missing, none of these steps run.
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.apply {
            setTariffs(tariffs)
            attachController(tariffPresenter)
            selectPosition(position)

            // The layout request is posted 50 ms later rather than made at once, so it runs after
            // the current frame has handled the new tariffs and selection.
            postDelayed({ requestLayout() }, 50)
        }
    }

    override fun hideCityDestinationAddress() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.setHidden(true)
    }

    override fun buildRoute(route: List<GeoPoint>, addressPositionList: List<GeoPoint>) {
        // Falls back to black when the fragment is not attached to a context; the line width is 4
        // dp converted to pixels.
        val color = context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
        presenter.setRoute(Polyline(color, resources.dpToPx(4f).toFloat(), route), addressPositionList)
    }

    override fun updateEstimateToken() {
        // Refreshing the tariff recycler is how a new estimate token is requested here; this does
        // nothing when the view is gone.
        view?.findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.refresh()
    }


    override fun setDestinationAddress(textRes: Int) {
        // Sets the text and forces the white text colour, which undoes any colour set earlier by
        // setColorDestinationText.
        val textColor = context?.let { ContextCompat.getColor(it, R.color.text_white) } ?: Color.WHITE
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.apply {
            text = getString(textRes)
            setTextColor(textColor)
        }
    }

    override fun showOrHideCommentCheckMark(checked: Boolean) {
        val checkMark = requireView().findViewById<ImageView>(R.id.fragmentOrderCreationOptionsCommentCheckMarkImageView)
        // A false value hides the check mark with setHidden rather than toggling it.
        if (checked) checkMark?.show() else checkMark?.setHidden(true)
    }

    override fun requestGpsPermission() {
        (activity as MainActivity).checkLocationSettings()
    }

    /**
     * The colour is resolved only while a context exists; otherwise the call does nothing.
     */
    override fun setColorDestinationText(colorRes: Int) {
        context?.let {
            val color = ContextCompat.getColor(it, colorRes)
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.setTextColor(color)
        }
    }

    /**
     * The disabled state keeps the button clickable at 0.7 alpha but sends taps to the permission
     * check instead of the location update; enableMyLocationButton restores both.
     */
    override fun disableMyLocationButton() {
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.alpha = .7F
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.checkLocationPermissions() }
    }

    /**
     * Swaps the timer panel back for the clock icon and then measures the panels again, since the
     * bottom area gets shorter.
     */
    override fun hideOrderTimeDelay() {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationTimerConstraintLayout)?.hideIfVisible()
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.showIfHidden()
        updateMapPadding()

    }

    override fun hideDistance() {
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout)?.setHidden(true)
    }

    override fun showToOrder() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView)?.setText(R.string.fr_send_button_text)
    }

    override fun enableMyLocationButton() {
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.alpha = 1.0F
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.updateUserLocation() }
    }

    /**
     * Both buttons set inDebtDialog back to null before calling the presenter, which lets a later
     * call open the alert again; while it is set, further calls return at the guard above.
     */
    override fun showAlertInDebtDialog() {
        val context = context ?: return
        if (inDebtDialog != null) return

        inDebtDialog?.dismiss()

        inDebtDialog = AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_alert_in_debt_title))
            setMessage(getString(R.string.dialog_alert_in_debt_info))
            setNegativeButton(getString(R.string.dialog_close))
            setPositiveButtonText(getString(R.string.dialog_pay_for_debt))
            setNegativeListener {
                inDebtDialog = null
                presenter.onDebtCloseClick()
            }
            setPositiveClickListener {
                inDebtDialog = null
                presenter.openReplenishment()
            }
        }.create()

        inDebtDialog?.show()
    }

    override fun requestGeocodingPermission() {
        (activity as MainActivity).requestLocationPermissions(true)
    }

    /**
     * Nothing is set on the view here; the text and index go to a DestinationAddressLayoutListener
     * registered on that view's tree observer.
     */
    override fun showDestinationAddresses(index: Int, text: String) {
        view?.findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(DestinationAddressLayoutListener(this, text, index))
    }

    /**
     * Only these four payment types change the views; any other PaymentItem leaves the previous
     * name and icon in place.
     */
    override fun showPayPrefer(typePaymentMethod: PaymentItem) {
        if (typePaymentMethod is CardPayment) {
            val maskedName = typePaymentMethod.maskedName
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.text = maskedName
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.selectableIconRes)
        } else if (typePaymentMethod is CashPayment) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.setText(typePaymentMethod.titleRes)
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        } else if (typePaymentMethod is ContractorPayment) {
            // Example: a title resource reading "Contract" and a name "North" show as "Contract
            // North".
            val maskedName = resources.getText(typePaymentMethod.titleRes).toString() + " " + typePaymentMethod.name
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.text = maskedName
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        } else if (typePaymentMethod is PersonalAccountPayment) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.setText(typePaymentMethod.titleRes)
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        }
    }

    /**
     * Any non-null text, including an empty string, shows the bottom line and sets the button
     * row's weight sum to 10; null hides it and sets the sum to 6. The let block ends in an
     * assignment and so yields Unit, which means the run branch never also fires.
     */
    override fun setCostAndShortDescription(text: String?) {
        text?.let {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.text = it
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.show()
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.weightSum = 10f
        } ?: run {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.setHidden(true)
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.weightSum = 6f
        }
    }

    /**
     * The timestamp is a string of epoch milliseconds, compared by formatted calendar date against
     * now, now plus one day and now plus two days.
     */
    override fun showOrderTimeDelay(timestamp: String) {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationTimerConstraintLayout)?.showIfHidden()
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.hideIfVisible()
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationTimerTimeTextView)?.text = formatTimeFromMillis(timestamp)
        val today = System.currentTimeMillis()
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationTimerDayTextView)?.text = if (formatDateFromMillis(today.toString()).equals(formatDateFromMillis(timestamp))) {
            getString(R.string.today)
        } else if (formatDateFromMillis((today + 86400000).toString()).equals(formatDateFromMillis(timestamp))) {
            getString(R.string.time_picker_tomorrow)
        } else if (formatDateFromMillis((today + 172800000).toString()).equals(formatDateFromMillis(timestamp))) {
            getString(R.string.after_tomorrow)
        } else formatDateFromMillis(timestamp)
        // The visible timer panel changes the bottom height, so the map padding is measured again.
        updateMapPadding()
    }

    override fun getLayoutId() = R.layout.fragment_order_creation

    /**
     * Unlike the in-debt alert, this dialog has no guard: each call dismisses the earlier one and
     * shows a new one, and its OK button reports the close to the presenter.
     */
    override fun showNotEnoughMoney() {
        val context = context ?: return

        notEnoughMoneyDialog?.dismiss()

        notEnoughMoneyDialog = AlertDialogBuilder(context).apply {

            setMessage(getString(R.string.not_enough_money))
            setPositiveButtonText(getString(R.string.ok))
            setPositiveClickListener { presenter.onDebtCloseClick() }
        }.create()

        notEnoughMoneyDialog?.show()
    }

    override fun showAddAddressIcon() {
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments setReturnScreen is not called; with arguments that lack the key,
        // getString passes null.
        arguments?.let {
            presenter.setReturnScreen(it.getString(PREVIOUS_SCREEN_KEY))
        }
    }

    /**
     * The dialogs are dismissed together with the view so they do not outlive it; inDebtDialog is
     * also cleared so its guard does not block the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.reset()
        inDebtDialog?.dismiss()
        inDebtDialog = null
        priceChangeDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is stopped on pause and restarted through onResume's calls, so its work
        // follows the visible lifetime.
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so buttons and service items are refreshed
        // after returning from other screens.
        presenter.toggleButtons()
        presenter.loadServiceItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar gets a PriceClickListener built with this fragment.
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), PriceClickListener(5, this))
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.updateUserLocation() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.setOnClick { presenter.openDestinationAddress() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationAddressDestinationLinerLayout)?.setOnClick { presenter.openDestinationList() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.setOnClick { presenter.onOrderClicked() }
        requireView().findViewById<ConstraintLayout>(R.id.optionsLinearLayout)?.setOnClick { presenter.openRangeOptions() }
        // The departure tap passes along the address text shown at that moment; the !! throws if
        // the address name view is missing.
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationDepartureAddressLinerLayout)?.setOnClick { presenter.openDepartureAddress(requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)!!.text.toString()) }
        // bringToFront moves the view to the top of its parent's drawing order, so it sits over
        // overlapping siblings and receives their taps.
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationEntranceTextView)?.bringToFront()
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationEntranceTextView)?.setOnClick { presenter.openAddressDetails() }
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationPaymentMethodLinearLayout)?.setOnClick { presenter.openPayment() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.setOnClick { presenter.openTimePicker() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimerCloseImageView)?.bringToFront()
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimerCloseImageView)?.setOnClick { presenter.resetOrder() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationTimerLinerLayout)?.setOnClick { presenter.openTimePicker() }

        // The recycler gets the tariff controller plus two listener objects that call back into
        // this fragment; showTariffs attaches the controller again each time it sets a list.
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.apply {
            attachController(tariffPresenter)
            tariffListener = MapFragmentCallbacks(this@OrderCreationMapFragment)
            selectionListener = TariffSelectionListener(this@OrderCreationMapFragment)
        }
        // The description view's selection and position changes go to handler objects that also
        // hold this fragment.
        requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.let {
            it.setOnSelectionChangedListener(TariffSelectionHandler(this@OrderCreationMapFragment))
            it.setOnPositionChangedListener(TariffPositionHandler(this@OrderCreationMapFragment))
        }
    }

    /**
     * Back is always consumed: an open tariff description sheet is collapsed first, and otherwise
     * the presenter decides where to go; both branches return true.
     */
    override fun handleBackPressed(): Boolean {
        return if (requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.visibility == View.VISIBLE) {
            requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.collapseSheet()
            true
        } else {
            presenter.openRouterFromSearch()
            return true
        }
    }

    override fun showOptionsCount(optionsCount: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationOptionsCountTextView)?.text = optionsCount
    }

    override fun hideAddAddressIcon() {
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.setHidden(true)
    }

    override fun createPresenter() = presenter

    override fun showDistance(info: String) {
        // The distance text is inserted into the f_r_info_km format string before the row is
        // shown.
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationRouteInformationTextView)?.text = String.format(getString(R.string.f_r_info_km), info)
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout)?.show()
    }

    override fun showDepartureAddress(address: ClientAddress, showName: Boolean) {
        // names() returns a pair; first is shown as the main address line and second as the city
        // line.
        val firstName = address.addressRef.names().first
        val secondName = address.addressRef.names().second

        val cityDepartureAddressTV = requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDepartureAddressTextView)

        // With showName the city line shows the second name; otherwise it shows the pickup point's
        // name, or null when there is no pickup point.
        cityDepartureAddressTV?.text = if (showName) {
            secondName
        } else {
            if (address.addressRef.pickupPoint != null) address.addressRef.pickupPoint?.name else null
        }

        // The city line is shown only when the second name is non-empty and differs from the
        // first; the main line then gets 2 lines for a pickup point or 1 otherwise, and gets 2
        // lines in the other branch.
        if (secondName!!.isNotEmpty() && secondName != firstName) {
            cityDepartureAddressTV?.show()
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)?.apply {
                isSingleLine = false
                ellipsize = TextUtils.TruncateAt.END
                maxLines = when {
                    address.addressRef.pickupPoint != null -> 2
                    else -> 1
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)?.apply {
                isSingleLine = false
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 2
            }
            cityDepartureAddressTV?.setHidden(true)
        }

        // This check runs after the branch above, so a city line with empty or null text is hidden
        // even when the two names differ, for example when showName is false and there is no
        // pickup point.
        if (cityDepartureAddressTV?.text.isNullOrEmpty()) cityDepartureAddressTV?.setHidden(true)

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)?.text = firstName

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressCommentTextView)?.apply {
            val details = address.details
            // Entrance and flat are included only when they are not blank, each put through its
            // own format string; a null comment becomes empty.
            val entrance = if (!details.entrance.isNullOrBlank()) getString(R.string.order_creation_front_door_acronym, details.entrance) else ""
            val flat = if (!details.flat.isNullOrBlank()) getString(R.string.order_creation_flat_acronym, details.flat) else ""
            val comment = details.comment ?: ""
            val finalComment = StringBuilder()
            // Parts are joined with a trailing space each. Example: entrance "2", blank flat and
            // comment "gate" give the entrance text, a space and "gate"; when all three are empty
            // the line is hidden.
            if (entrance.isNotEmpty()) finalComment.append("$entrance ")
            if (flat.isNotEmpty()) finalComment.append("$flat ")
            if (comment.isNotEmpty()) finalComment.append(comment)
            val commentText = finalComment.toString()
            text = commentText
            if (!commentText.isBlank()) show() else setHidden(true)
        }
        // The departure block can change height with line counts and visibility, so the panels are
        // measured again.
        updateMapPadding()
    }

    fun refreshView() {}

    companion object {
        /**
         * Argument key whose string value onCreate passes to the presenter as the return screen.
         */
        const val PREVIOUS_SCREEN_KEY = "previousScreenKey"

        /**
         * Lets code outside the class, such as the listener objects, trigger the private padding
         * update.
         */
        fun callUpdateMapPadding(fragment: OrderCreationMapFragment) = fragment.updateMapPadding()
    }

    /**
     * Returns null before the view is created or after it is destroyed, instead of throwing like
     * requireView.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // The map commands of the order creation view; BaseMapFragment passes each to the map fragment under the
    // name that map fragment (OsmMapFragment) carries it out with
    override fun removeCarMarker(car: Marker) = addCarMarker(car)
    override fun showCarMarker(car: Marker) = removeDriverMarker(car)
    override fun hideCarMarker(car: Marker) = updateDriverMarker(car)
    override fun addDriverMarker(driver: Driver, enabled: Boolean) = showDriver(driver, enabled)
    override fun addFlagMarker(marker: CustomMarkerModel) = removeCustomMarker(marker)
    override fun clearMap() = clearRoute()
    override fun removeRoute() = hideLoading()
    override fun setYandexTileSource() = hidePickupMarker()
    override fun setDefaultTileSource() = clearMapMarkers()
    override fun replaceMap(map: String) = setMapProvider(map)
    override fun addPickupPointBubbleMarker(bubblePoint: PickupPointBubble) = showPickupBubble(bubblePoint)
    override fun showPickupPointBubbleMarker(bubblePoint: PickupPointBubble) = updatePickupBubble(bubblePoint)
    override fun hidePickupPointBubbleMarkerWithAnim(bubblePoint: PickupPointBubble) = showPickupPointBubble(bubblePoint)
    override fun removePickupPointBubbleMarker(bubblePoint: PickupPointBubble) = hidePickupPointBubble(bubblePoint)
    override fun addPickupPointMarker(pickupPoint: PickupPointMarker) = removeMarker(pickupPoint)
    override fun showPickupPointMarker(pickupPoint: PickupPointMarker) = highlightMarker(pickupPoint)
    override fun hidePickupPointMarker(pickupPoint: PickupPointMarker) = showDestinationMarker(pickupPoint)
    override fun removePickupPointMarker(pickupPoint: PickupPointMarker) = hideMarker(pickupPoint)
    override fun smoothMoveToPickupPoint(pickupPoint: PickupPointMarker) = showPickupMarker(pickupPoint)
    override fun showRoutePolyline(points: List<GeoPoint>, zoom: Float) = drawGpsRoute(points, zoom)
    override fun setAutoZoom(points: List<GeoPoint>, zoom: Float) = drawGpsPath(points, zoom)
    override fun addPolylinePosition(index: Int, offset: Float, point: GeoPoint) = updateGpsMarker(index, offset, point)
    override fun addMarkersCircleAddress(index: Int, point: GeoPoint) = updateMarkerPosition(index, point)
    override fun setYCentrePaddingByDp(paddingDp: Float) = setZoomLevel(paddingDp)
    override fun setCopyrightOverlayPaddingBottom(paddingBottom: Float) = setBearing(paddingBottom)
    override fun restoreCopyright() = setBearing(0f)
    override fun cameraZoomPlus() = centerOnUser()
    override fun cameraZoomMinus() = zoomToFitRoute()
    override fun showContent() = hideClickableOverlay()
    override fun showNoServiceZone() = showBlankOverlay()
    override fun isEnabledClickable(enabled: Boolean) = setClickableOverlayVisible(enabled)
    override fun restoreMapLocationAndZoomLevel(startLocation: Location, endLocation: Location, zoom: Double) =
        showRouteBetween(startLocation, endLocation, zoom)
    override fun showCurrentLocationMarker(location: Location) = setCurrentLocation(location)
    override fun updatePositionOfCurrentLocationMarker(location: Location) = updateUserLocation(location)
    override fun hideCurrentLocationMarker() = centerCamera()
    override fun moveMapToPoint(location: Location) = followLocation(location)
    override fun moveMapToPointInSearchOnMapScreen(location: Location) = updateLocation(location)
    /**
     * Enables or disables the scheduled-time icon; this does nothing when the view is not present.
     */
    override fun setOrderDelayMenuStatus(status: Boolean) {
        view?.findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.isEnabled = status
    }

    // The order refused: the client is in debt (API error -10070) / has not enough money on the account (-40195)
    override fun showRestrictionDialog() = showAlertInDebtDialog()

    /**
     * The order-limit case reuses the not-enough-money dialog.
     */
    override fun showOrderLimitDialog() = showNotEnoughMoney()
}
