/*
 * Shows one taxi order while it is being processed: status texts, car, cost and payment, a map
 * with the driver and route, and the dialogs for changing, calling about or cancelling the order.
 * The presenter injected by Moxy drives it. onCreate asks it to load the order whose id comes in
 * the arguments, and the presenter then calls this class's view-interface methods to fill and
 * toggle views. User taps go back to the presenter, sometimes after a confirming dialog. The map
 * methods are thin wrappers over helpers of BaseMapFragment. The fix-price panel is swapped
 * between two transition scenes that share one root, so its listeners must be bound again after
 * each swap.
 */
package com.gartebex.ui.main.orderProcessing

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import com.gartebex.ui.main.MainActivity
import app.map.view2.MapView2
import views.ToolbarNavigationListener
import app.map4.BaseMapFragment
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.model.AppConfig
import app.order.OrderState
import app.ride.Cost
import app.ride.ServiceCost as ResultCheckItem
import app.ride.RideOrder
import app.ui.events.formatPrice
import app.ui.events.setHidden
import app.ui.events.forceShow
import app.ui.events.showIfHidden
import app.ui.events.setOnClick
import app.ui.events.showSnackbar
import app.ui.events.tintImageWithPrimaryColor
import app.ui.events.dpToPx
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import java.math.BigDecimal
import java.util.Locale
import android.location.Location
import app.ride.CustomMarkerModel
import app.ride.Driver
import app.ride.GeoPoint
import app.ride.Marker
import app.ride.PickupPointBubble
import app.ride.PickupPointMarker

/**
 * Plays both roles: it is a BaseMapFragment typed on MapView2 and on this presenter, and it is the
 * MapView2 implementation the presenter talks to.
 */
class OrderProcessingFragment : BaseMapFragment<MapView2, OrderProcessingPresenter>(),
    MapView2 {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Read after super.onCreate in onCreate, in every click handler and by createPresenter; like
     * any lateinit, reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: OrderProcessingPresenter

    private val layoutResId = R.layout.fragment_order_status_processing

    /**
     * Built in onViewCreated on the same root as fixPriceButtonScene; setPriceFields and
     * changeFixedPrice look up views inside its root, so they need this scene to be the one shown.
     */
    private lateinit var fixPriceDialogScene: Scene
    private lateinit var fixPriceButtonScene: Scene
    /**
     * Stays null until onViewCreated, so the header toggle and setStateBottomPanel do nothing
     * before the view exists.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Replaced with a new dialog on each showOrderChangeBottomSheet call; dismissDialogs reaches
     * only the latest one.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Each of these three fields holds the last dialog of its kind, so showing a new one first
     * dismisses the old one and onDestroyView can close whatever is left.
     */
    private var chooseCallTypeDialog: DialogHolder? = null
    private var callDriverDialog: DialogHolder? = null
    private var deleteRouteDialog: DialogHolder? = null

    /**
     * Runs in this order: build the scenes, attach the bottom-sheet behavior, bind click handlers,
     * set up the toolbar, and finally hide the fix-price scene root so it starts out invisible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scene.getSceneForLayout returns the same Scene for a given root and layout on later
        // calls, so building the scenes again after the view is recreated does not stack
        // duplicates on one root.
        fixPriceDialogScene = Scene.getSceneForLayout(requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot),
            R.layout.scene_fix_price_dialog, requireContext())
        fixPriceButtonScene = Scene.getSceneForLayout(requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot),
            R.layout.scene_fix_price_button, requireContext())
        // BottomSheetBehavior.from throws IllegalArgumentException unless this LinearLayout sits
        // in a CoordinatorLayout with a BottomSheetBehavior set on it.
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.orderStatusBottomSheetLinearLayout))

        requireView().findViewById<View>(R.id.orderStatusHeaderView).setOnClick {
            // The new state goes through presenter.viewState rather than straight to the behavior,
            // so it ends up in setStateBottomPanel by way of the view state. Example: from
            // STATE_EXPANDED it asks for STATE_COLLAPSED; from collapsed, hidden or any other
            // state it asks for STATE_EXPANDED.
            bottomSheetBehavior?.let {
                // Toggle between expanded and collapsed
                presenter.viewState.setStateBottomPanel(
                    if (it.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
                    else BottomSheetBehavior.STATE_EXPANDED
                )
            }
        }

        // Cancelling is only requested here; the presenter hears about it only when the dialog's
        // positive button calls onDeleteRouteConfirmed.
        requireView().findViewById<TextView>(R.id.orderStatusButtonDeleteOrderTextView).setOnClick {
            presenter.viewState.showCancelOrderAlertDialog()
        }

        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).setOnClick {
            presenter.onCallClick()
        }

        // The badge is hidden before the chat opens. If the activity is not a MainActivity, the
        // safe cast yields null and no chat opens, but the badge is still hidden.
        requireView().findViewById<ImageView>(R.id.orderStatusChatImageView)
                .setOnClickListener {
                    requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).setHidden(true)
                    (activity as? MainActivity)?.showChatActivity()
                }

        requireView().findViewById<ImageView>(R.id.orderStatusZoomPlusImageView).setOnClick {
            presenter.onZoomPlusClick()
        }

        requireView().findViewById<ImageView>(R.id.orderStatusZoomMinusImageView).setOnClick {
            presenter.onZoomMinusClick()
        }

        // Opens nothing by itself; the presenter decides whether to show the change-order sheet.
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).setOnClick {
            presenter.onChangeOrderClick()
        }

        // Инициализируем анимированный фон
        requireView().findViewById<ImageView>(R.id.orderStatusFixedPriceImageView)
                ?.setBackgroundResource(R.drawable.ic_fixed_price_animated)
        // This listener goes on the view that is in the layout now. Entering a scene inflates new
        // views into the root, which is why showFixPriceButtonScene binds the click again when its
        // transition ends.
        requireView().findViewById<ImageView>(R.id.orderStatusFixedPriceImageView)?.setOnClick {
            showFixPriceDialogScene()
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The toolbar title comes from getToolbarTitle; the navigation listener receives the root
        // view and this fragment.
        setupToolbar(toolbar, getToolbarTitle(),
            ToolbarNavigationListener(0, view, this))
        // showFixPriceDialogSceneRoot shows this root again when the presenter calls it.
        hideFixPriceDialogSceneRoot()
    }

    /**
     * Loading starts in onCreate, before any view exists. A missing argument bundle skips
     * loadOrder altogether.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getLong returns 0L when the key is absent, so a bundle without "idOrderInfo"
            // loads order id 0.
            presenter.loadOrder(it.getLong("idOrderInfo"))
        }
    }

    /**
     * Each of the three fields is nullable, so dialogs that were never shown are skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chooseCallTypeDialog?.dismiss()
        callDriverDialog?.dismiss()
        deleteRouteDialog?.dismiss()
    }

    /**
     * Hands back the field Moxy injected, so the base class and this fragment use one presenter
     * instance.
     */
    override fun createPresenter() = presenter

    override fun getLayoutId() = layoutResId

    /**
     * Fade and ChangeBounds run together for 100 ms in all.
     */
    override fun showFixPriceButtonScene() {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(Fade())
            addTransition(ChangeBounds())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                // The button scene has just inflated a new image view with no listener, so the
                // click to open the dialog scene is bound again here.
                override fun onTransitionEnd(transition: Transition) {
                    fixPriceButtonScene.sceneRoot.findViewById<View>(R.id.orderStatusFixedPriceImageView).setOnClick {
                        showFixPriceDialogScene()
                    }
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.go(fixPriceButtonScene, transition)
    }

    /**
     * Sequential ordering: TransitionSet gives each child the 100 ms duration, so bounds change
     * first and the fade follows, about 200 ms in all.
     */
    override fun showFixPriceDialogScene() {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    // The presenter is told when the animation starts, not when it ends.
                    presenter.onFixPriceDialogShown()
                }
                override fun onTransitionEnd(transition: Transition) {
                    // The plus, minus and dismiss buttons get listeners only once the transition
                    // ends, so taps on them during the animation do nothing.
                    setupFixPriceSceneViews()
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.go(fixPriceDialogScene, transition)
    }

    /**
     * Lookups use ?. so a view missing from the scene layout is skipped instead of crashing. Both
     * the dismiss icon and the polygon icon close the dialog.
     */
    private fun setupFixPriceSceneViews() {
        fixPriceDialogScene.sceneRoot.apply {
            findViewById<ImageView>(R.id.orderStatusPriceDismissImageView)?.setOnClick {
                presenter.onFixPriceDialogButtonDismissClick()
            }
            findViewById<ImageView>(R.id.orderStatusPricePolygonImageView)?.setOnClick {
                presenter.onFixPriceDialogButtonDismissClick()
            }

            // Minus and plus only report the tap; the presenter works out the new price and pushes
            // it back through changeFixedPrice.
            findViewById<ImageView>(R.id.orderStatusMinusPriceImageView)?.setOnClickListener {
                presenter.onFixPriceDialogButtonMinusClick()
            }
            findViewById<ImageView>(R.id.orderStatusPlusPriceImageView)?.setOnClickListener {
                presenter.onFixPriceDialogButtonPlusClick()
            }
        }
    }

    override fun hideFixPriceDialogSceneRoot() {
        requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot).setHidden(true)
    }

    override fun showFixPriceDialogSceneRoot() {
        requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot).forceShow()
    }

    override fun showEditOrderButton() {
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).showIfHidden()
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).showIfHidden()
    }

    override fun hideEditOrderButton() {
        // Open dialogs close first, so no change-order dialog stays up once its entry button is
        // gone.
        dismissDialogs()
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).setHidden(true)
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).setHidden(true)
    }

    override fun hideDispatcherCallButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).setHidden(true)
    }

    override fun showCancelOrderAlertDialog() {
        // With no context attached, nothing is shown.
        val ctx = this.context ?: return
        // Any earlier cancel dialog is closed before the new one replaces it in the field, so at
        // most one is tracked.
        deleteRouteDialog?.dismiss()
        deleteRouteDialog = AlertDialogBuilder(ctx).run {
            setTitle(getString(R.string.delete_route))
            setMessage(getString(R.string.help_ordering_deleted))
            setNegativeText(getString(R.string.no))
            setPositiveText(getString(R.string.yes))
            // Only the positive button has a listener; the negative one just closes the dialog.
            setPositiveListener { presenter.onDeleteRouteConfirmed() }
            build()
        }.also { it.show() }
    }

    /**
     * Built the same way as the cancel dialog; confirming calls onCallDriverConfirmed.
     */
    override fun showCallDriverViaServerDialog() {
        val ctx = this.context ?: return
        callDriverDialog?.dismiss()
        callDriverDialog = AlertDialogBuilder(ctx).run {
            setTitle(getString(R.string.dialog_menu_call_driver_title))
            setMessage(getString(R.string.dialog_menu_call_driver_dialog_message))
            setNegativeText(getString(R.string.no))
            setPositiveText(getString(R.string.yes))
            setPositiveListener { presenter.onCallDriverConfirmed() }
            build()
        }.also { it.show() }
    }

    /**
     * The title and both button labels are uppercased with the locale the presenter passes in, so
     * case rules follow that language rather than the device default.
     */
    override fun showChooseCallTypeDialog(locale: Locale) {
        val ctx = this.context ?: return
        chooseCallTypeDialog?.dismiss()
        chooseCallTypeDialog = AlertDialogBuilder(ctx).run {
            setTitle(getString(R.string.choose_call_type).toUpperCase(locale))
            setMessage("")
            setNegativeText(getString(R.string.dialog_driver).toUpperCase(locale))
            setPositiveText(getString(R.string.dialog_dispatcher).toUpperCase(locale))
            // Negative chooses the driver and positive the dispatcher; each goes to its own
            // presenter callback.
            setNegativeListener { presenter.onChooseDriverCallType() }
            setPositiveListener { presenter.onChooseDispatcherCallType() }
            build()
        }.also { it.show() }
    }

    /**
     * A new BottomSheetDialog is built on every call, and then entries are shown or hidden by
     * order state and payment lock.
     */
    override fun showOrderChangeBottomSheet(currentOrderState: OrderState, paymentLocked: Boolean) {
        val context = this.context ?: return
        bottomSheetDialog = BottomSheetDialog(context)
        // Inflated against the coordinator layout so layout params resolve, with attachToRoot
        // false because the dialog owns the view.
        val changeOrderParamsView = layoutInflater.inflate(R.layout.dialog_change_order_params,
            requireView().findViewById<CoordinatorLayout>(R.id.orderStatusCoordinatorLayout), false)
        changeOrderParamsView.apply {
            findViewById<ImageView>(R.id.dialogChangeOrderParamsCloseImageView).setOnClick {
                bottomSheetDialog?.dismiss()
            }
            findViewById<TextView>(R.id.dialogChangeOrderParamsChangePaymentMethodTextView).setOnClick {
                presenter.onChangePaymentClick()
            }
            findViewById<TextView>(R.id.dialogChangeOrderParamsAddressDetailsTextView).setOnClick {
                presenter.onAddressDetailsClick()
            }
            findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).setOnClick {
                presenter.onChangeOptionsClick()
            }
            findViewById<TextView>(R.id.dialogChangeOrderParamsChangeCommentTextView).setOnClick {
                presenter.onChangeCommentClick()
            }
            // First pass: the destination entry is shown only in WORK. The when below sets it
            // again for every state except CREATE, RESERVED and PRE_ORDER.
            if(currentOrderState == OrderState.WORK)
                findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).apply {
                    forceShow()
                    setOnClick {
                        presenter.onDestinationAddressesClick()
                    }
                }
            else
                findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).setHidden(true)

            // Payment change is hidden when the state's id is not in
            // AppConfig.paymentAllowedStates or when paymentLocked is true; a null stateId is
            // checked as 1. Example: paymentLocked true hides it in every state.
            if (!AppConfig.paymentAllowedStates.contains(currentOrderState.stateId ?: 1) || paymentLocked) {
                findViewById<TextView>(R.id.dialogChangeOrderParamsChangePaymentMethodTextView).setHidden(true)
            }

            // Worked case for WORK: destination shown, address details, options and comment
            // hidden, payment as decided above. SET hides destination and options only, and
            // CREATE, RESERVED and PRE_ORDER keep everything set so far.
            when (currentOrderState) {
                OrderState.CREATE,
                OrderState.RESERVED,
                OrderState.PRE_ORDER -> {
                    // Show all
                }
                OrderState.SET -> {
                    findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).setHidden(true)
                    findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).setHidden(true)
                }
                else -> {
                    if(currentOrderState == OrderState.WORK)
                        findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).forceShow()
                    else
                        findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).setHidden(true)
                    findViewById<TextView>(R.id.dialogChangeOrderParamsAddressDetailsTextView).setHidden(true)
                    findViewById<TextView>(R.id.dialogChangeOrderParamsChangeOptionsTextView).setHidden(true)
                    findViewById<TextView>(R.id.dialogChangeOrderParamsChangeCommentTextView).setHidden(true)
                }
            }
        }
        bottomSheetDialog?.setContentView(changeOrderParamsView)
        bottomSheetDialog?.show()
    }

    override fun showDispatcherCallButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).forceShow()
    }


    override fun showChat() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatImageView).forceShow()
    }

    override fun hideChat() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatImageView).setHidden(true)
    }

    /**
     * Also closes the activity's call-dispatcher dialog. deleteRouteDialog is not among those
     * closed here.
     */
    override fun dismissDialogs() {
        (activity as MainActivity).dismissCallDispatcherDialog()
        bottomSheetDialog?.dismiss()
        chooseCallTypeDialog?.dismiss()
        callDriverDialog?.dismiss()
    }

    override fun showResultCancelOrder(idMessage: Int) {
        // idMessage is a string resource id resolved with getString.
        requireView().findViewById<ConstraintLayout>(R.id.orderStatusConstraintLayout).showSnackbar(getString(idMessage), -1)
    }

    override fun showCallDriverErrorMessage() {
        requireView().findViewById<CoordinatorLayout>(R.id.orderStatusCoordinatorLayout)
                .showSnackbar(resources.getString(R.string.dialog_menu_call_driver_error), -1)
    }

    override fun showCallDriverDialer(inputPhone: String) {
        // ACTION_DIAL opens a dialer with the number filled in and places no call itself, so no
        // call permission is needed. The chooser lets the user pick the dialer app.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$inputPhone")),
            getString(R.string.call)))
    }

    /**
     * Fills the status block from orderState and orderTime: icon, main text, optional extra text
     * and the reserved-time line.
     */
    override fun updateOrderStateDescription(orderState: OrderState, orderTime: String) {
        requireView().findViewById<ImageView>(R.id.orderStatusStatusImageView).setImageResource(orderState.imageResource)
        // A SET order with a time shows the car-assigned text with that time. Otherwise stateText
        // is used, and a null stateText leaves the old text in place.
        if(orderState == OrderState.SET && orderTime.isNotBlank())
            requireView().findViewById<TextView>(R.id.orderStatusStateTextView).text = resources.getString(R.string.car_assigned_time, orderTime)
        else
            orderState.stateText?.let { requireView().findViewById<TextView>(R.id.orderStatusStateTextView).setText(it) }
        val stateAdditionalText = orderState.stateAdditionalText
        if (stateAdditionalText != null) {
            // Only PRE_ORDER formats its extra text with orderTime; other states set the resource
            // as it is. A null stateAdditionalText hides the line.
            if (orderState == OrderState.PRE_ORDER)
                requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).text = getString(stateAdditionalText, orderTime)
            else
                requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).setText(stateAdditionalText)
            requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).forceShow()
        }
        else
            requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).setHidden(true)

        // Shown only for RESERVED with a non-empty time. A time of only spaces counts as absent
        // for the SET branch above but as present here.
        if (orderTime.isNotEmpty() && orderState == OrderState.RESERVED) {
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).text = getString(R.string.order_for, orderTime)
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).forceShow()
        }
        else
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).setHidden(true)

    }

    /**
     * Toggles the search animation, the delete button and the zoom controls from flags on
     * orderState.
     */
    override fun updateUiScreen(orderState: OrderState) {
        val show = orderState.isShowAnimation
        requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView).apply {
            if (show) {
                // Starting only when the animation is not running keeps repeated calls from
                // restarting it. On the hide path it is cancelled only if it is running.
                if (!isAnimating)
                    playAnimation()
                forceShow()
            } else {
                if (isAnimating)
                    cancelAnimation()
                setHidden(true)
            }
        }
        requireView().findViewById<TextView>(R.id.orderStatusButtonDeleteOrderTextView).apply {
            if(orderState.isShowButtonDeleteOrder)
                forceShow()
            else
                setHidden(true)
        }

        requireView().findViewById<FrameLayout>(R.id.orderStatusZoomFrameLayout).apply {
            if (orderState.isShowButtonZoomMaps)
                forceShow()
            else
                setHidden(true)
        }
    }

    /**
     * Each call puts a new MapImplementationFragment into the map container. commit runs
     * asynchronously, so the map is not there yet when this returns.
     */
    override fun activateMap() {
        val mapsFragment = MapImplementationFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.orderStatusContMapsFrameLayout, mapsFragment)
            .commit()
    }

    /**
     * Rebuilds the two child widgets: the cost breakdown and the route address list.
     */
    override fun activateWidget(orderInfo: RideOrder) {
        // view?. skips the clears when there is no view, but the transaction below still runs.
        view?.findViewById<LinearLayout>(R.id.orderStatusOptionsContLinearLayout)?.removeAllViews()
        view?.findViewById<LinearLayout>(R.id.orderStatusAddressContLinearLayout)?.removeAllViews()
        val fTransaction = childFragmentManager.beginTransaction()

        // Each cost detail becomes one item holding its cost and title; null details give an empty
        // list. Example: two detail entries give two items.
        val options = orderInfo.cost.details
                ?.run {
                    map { ResultCheckItem(it.cost, it.title) }
                }?.let { ArrayList(it) } ?: ArrayList<ResultCheckItem>()

        fTransaction.replace(R.id.orderStatusOptionsContLinearLayout, WidgetOrderCheckFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("resultCheckItems", options)
                // The second list is passed explicitly as null.
                putParcelableArrayList("additionalResultCheckItems", null)
            }
        })
                .replace(R.id.orderStatusAddressContLinearLayout, WidgetListAddressFragment().apply {
                    arguments = Bundle().apply {
                        // The route goes to the address widget as a Gson JSON string, not as a
                        // parcelable.
                        putString("addressesList", Gson().toJson(orderInfo.route))
                    }
                })
                .commitNow()
    }

    override fun showComment(comment: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCommentRouteContTextView).text = comment

    }

    override fun updateCarAlias(alias: String) {
        requireView().findViewById<TextView>(R.id.orderStatusItemBrandTextView).text = alias
    }

    override fun showOrderStateItemCarCont(visible: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.itemCarContLinearLayout).apply {
            if (visible)
                forceShow()
            else
                setHidden(true)
        }
    }

    override fun updateCarColor(color: String) {
        requireView().findViewById<TextView>(R.id.orderStatusItemColorTextView).text = color
    }

    /**
     * The label resource comes before the number, joined by one space.
     */
    override fun updateCarRegNum(formatRegNum: String) {
        requireView().findViewById<TextView>(R.id.orderStatusRegNumInfoTextView).text =
            "${getString(R.string.order_processing_num)} $formatRegNum"
    }

    override fun setPaymentIconDrawable(iconRes: Int) {
        requireView().findViewById<ImageView>(R.id.orderStatusIconPayImageView).apply {
            // VectorDrawableCompat.create returns null when the resource cannot be loaded, which
            // leaves the image empty; the tint is applied after the drawable is set.
            setImageDrawable(VectorDrawableCompat.create(resources, iconRes, null))
            tintImageWithPrimaryColor()
        }
    }

    override fun setPaymentText(paymentText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusNamePayTextView).text = paymentText
    }

    /**
     * The whole part and the remainder of the cost go to two separate views, filled by setCostInt
     * and setCostReminder.
     */
    override fun setCostInt(valueSummRub: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostValueTextView).text = valueSummRub
    }

    override fun setCostReminder(valueSummKop: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostValueKopTextView).text = valueSummKop
    }

    override fun setSign(sign: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostCurrencyShortTextView).text = sign
    }

    override fun setCostPrefixText(prefixText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostPrefixTextView).text = prefixText
    }

    /**
     * setTextSize takes the unit first, the reverse of this method's parameters. The margin cast
     * needs the prefix view to sit in a LinearLayout; it sets an 8 dp left margin and zeroes the
     * other three.
     */
    override fun setCostPrefixTextSize(size: Float, unit: Int) {
        requireView().findViewById<TextView>(R.id.orderStatusCostPrefixTextView).apply {
            setTextSize(unit, size)
            (layoutParams as LinearLayout.LayoutParams).setMargins(dpToPx(this@OrderProcessingFragment.resources, 8f), 0, 0, 0)
        }
    }

    /**
     * Nothing in this class hides the bonuses line again once it is shown.
     */
    override fun setPaidByBonuses(bonuses: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostByBonusesTextView).apply {
            text = getString(R.string.order_processing_paid_by_bonuses, bonuses)
            forceShow()
        }
    }

    /**
     * Prepared once: the animation repeats without end but starts hidden, and updateUiScreen shows
     * and plays it when the state asks.
     */
    override fun activateLottieAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView).run {
            repeatCount = ValueAnimator.INFINITE
            setHidden(true)
        }
    }

    override fun updateOrderStatusSearchInfoText(valueDopInfoCar: String) {
        requireView().findViewById<TextView>(R.id.orderStatusSearchInfoText).text = valueDopInfoCar
    }

    override fun showChatBadge() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).forceShow()
    }

    override fun hideChatBadge() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).setHidden(true)
    }

    /**
     * The same step text goes on both the plus and the minus labels. The price shows cost.fixed
     * when it is set and cost.amount otherwise, each formatted by formatPrice and followed by a
     * space and the sign. Views are read from the dialog scene's root, so that scene must be the
     * one in place.
     */
    override fun setPriceFields(cost: Cost, costChangeStep: BigDecimal, currencySign: String) {
        val formatCostChangeStep = "${costChangeStep.formatPrice()} $currencySign"
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPlusPriceTextView).text = formatCostChangeStep
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusMinusPriceTextView).text = formatCostChangeStep
        val formatCostValue = "${(cost.fixed ?: cost.amount).formatPrice()} $currencySign"
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text = formatCostValue
    }

    /**
     * Only the price text changes; the step labels keep what setPriceFields wrote.
     */
    override fun changeFixedPrice(fixedCost: BigDecimal, currencySign: String) {
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text = "${fixedCost.formatPrice()} $currencySign"
    }

    /**
     * Takes a BottomSheetBehavior state constant; nothing happens before onViewCreated sets the
     * behavior.
     */
    override fun setStateBottomPanel(state: Int) {
        bottomSheetBehavior?.state = state
    }

    // Map commands of the order's map: the driver, the route and the pickup points, passed to the map this fragment holds

    private var mapZoom = 15f

    /**
     * The pre-increment changes mapZoom before it is passed on. Example: from the starting 15 one
     * tap asks for 16, and the minus path does the reverse. No bounds are applied here.
     */
    override fun cameraZoomPlus() = setZoomLevel(++mapZoom)

    override fun cameraZoomMinus() = setZoomLevel(--mapZoom)

    /**
     * inThisOrder is passed through to showDriver as it is.
     */
    override fun addDriverMarker(marker: Driver, inThisOrder: Boolean) = showDriver(marker, inThisOrder)

    override fun showCarMarker(car: Marker) = addDriverMarker(car)

    override fun hideCarMarker(marker: Marker) = removeDriverMarker(marker)

    override fun removeCarMarker(car: Marker) = removeDriverMarker(car)

    override fun addFlagMarker(marker: CustomMarkerModel) = addCustomMarker(marker)

    /**
     * Both this and addPolylinePosition only move the marker with the given id or index to the
     * point.
     */
    override fun addMarkersCircleAddress(markersCircleAddressId: Int, address: GeoPoint) =
        updateMarkerPosition(markersCircleAddressId, address)

    override fun addPolylinePosition(index: Int, distanceInMetres: Float, polylinePosition: GeoPoint) =
        updateMarkerPosition(index, polylinePosition)

    /**
     * The line width is 4 dp converted to pixels; the camera then zooms so the whole route fits.
     */
    override fun showRoutePolyline(route: List<GeoPoint>, zoomPadding: Float) {
        drawGpsRoute(route, dpToPx(resources, 4f).toFloat())
        zoomToFitRoute()
    }

    override fun setAutoZoom(route: List<GeoPoint>, zoomPadding: Float) = zoomToFitRoute()

    override fun removeRoute() = clearRoute()

    override fun clearMap() = clearMapMarkers()

    override fun addPickupPointMarker(pickupPointMarker: PickupPointMarker) = showPickupMarker(pickupPointMarker)

    override fun showPickupPointMarker(pickupPointMarker: PickupPointMarker) = showPickupMarker(pickupPointMarker)

    override fun hidePickupPointMarker(pickupPointMarker: PickupPointMarker) = hideMarker(pickupPointMarker)

    override fun removePickupPointMarker(pickupPointMarker: PickupPointMarker) = removeMarker(pickupPointMarker)

    /**
     * Highlights the pickup marker through highlightMarker.
     */
    override fun smoothMoveToPickupPoint(pickupPoint: PickupPointMarker) = highlightMarker(pickupPoint)

    override fun addPickupPointBubbleMarker(bubbleMarker: PickupPointBubble) = showPickupBubble(bubbleMarker)

    override fun showPickupPointBubbleMarker(bubbleMarker: PickupPointBubble) = showPickupPointBubble(bubbleMarker)

    override fun hidePickupPointBubbleMarkerWithAnim(bubbleMarker: PickupPointBubble) = hidePickupPointBubble(bubbleMarker)

    override fun removePickupPointBubbleMarker(bubbleMarker: PickupPointBubble) = hidePickupPointBubble(bubbleMarker)

    /**
     * followLocation is used here, while the search-on-map variant below uses updateLocation.
     */
    override fun moveMapToPoint(location: Location) = followLocation(location)

    override fun moveMapToPointInSearchOnMapScreen(location: Location) = updateLocation(location)

    /**
     * mapZoom is updated too, so later plus and minus taps step from the restored level. Example:
     * a saved 17.0 followed by one plus tap gives 18.
     */
    override fun restoreMapLocationAndZoomLevel(location: Location, nullLoc: Location, locationZoomLevel: Double) {
        mapZoom = locationZoomLevel.toFloat()
        setZoomLevel(mapZoom)
        followLocation(location)
    }

    override fun showCurrentLocationMarker(location: Location) = setCurrentLocation(location)

    override fun updatePositionOfCurrentLocationMarker(location: Location) = updateUserLocation(location)

    /**
     * Hides the current-location marker through hidePickupMarker.
     */
    override fun hideCurrentLocationMarker() = hidePickupMarker()

    /**
     * The tile source is chosen by a name string handed to setMapProvider; the two methods below
     * pass fixed names.
     */
    override fun replaceMap(tileSourceName: String) = setMapProvider(tileSourceName)

    override fun setDefaultTileSource() = setMapProvider("osm")

    override fun setYandexTileSource() = setMapProvider("yandex")

    /**
     * flag turns map interaction on or off through setMapEnabled.
     */
    override fun setClickable(flag: Boolean) = setMapEnabled(flag)

    override fun showNoServiceZone() = showBlankOverlay()

    override fun showContent() {
        requireView().findViewById<CoordinatorLayout>(R.id.orderStatusCoordinatorLayout).forceShow()
    }

    // The map's copyright line and centre follow the bottom sheet's height
    override fun setCopyrightOverlayPaddingBottom(bottomPadding: Float) {
        // setPadding replaces all four sides, so this sets the top to 0. Example:
        // setYCentrePaddingByDp(40) then setCopyrightOverlayPaddingBottom(20) leaves top 0 and
        // bottom 20 dp; setYCentrePaddingByDp likewise clears the bottom.
        requireView().findViewById<FrameLayout>(R.id.orderStatusContMapsFrameLayout)
            .setPadding(0, 0, 0, dpToPx(resources, bottomPadding))
    }

    /**
     * Passing 0 clears every side of the map container's padding.
     */
    override fun restoreCopyright() = setCopyrightOverlayPaddingBottom(0f)

    override fun setYCentrePaddingByDp(topPadding: Float) {
        requireView().findViewById<FrameLayout>(R.id.orderStatusContMapsFrameLayout)
            .setPadding(0, dpToPx(resources, topPadding), 0, 0)
    }

    // The delete-order item is offered only while the order may still be cancelled
    override fun setOrderDelayMenuStatus(status: Boolean) {
        // A true status shows the button and false hides it; updateUiScreen also sets this button
        // from the order state, so the later call decides.
        requireView().findViewById<TextView>(R.id.orderStatusButtonDeleteOrderTextView).setHidden(!status)
    }
}

// The chat icon of the active order opens the order's chat (ChatScreen) through the shown OrderProcessingFragment
private fun MainActivity.showChatActivity() {
    // Looks only at the activity's top-level fragments and takes the first
    // OrderProcessingFragment; when there is none, nothing happens.
    supportFragmentManager.fragments.filterIsInstance<OrderProcessingFragment>().firstOrNull()?.presenter?.onChatClick()
}
