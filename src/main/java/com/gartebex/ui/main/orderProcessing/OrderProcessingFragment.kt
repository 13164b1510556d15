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
import models.ResultCheckItem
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

class OrderProcessingFragment : BaseMapFragment<MapView2, OrderProcessingPresenter>(),
    MapView2 {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    @InjectPresenter
    lateinit var presenter: OrderProcessingPresenter

    private val layoutResId = R.layout.fragment_order_status_processing

    private lateinit var fixPriceDialogScene: Scene
    private lateinit var fixPriceButtonScene: Scene
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var chooseCallTypeDialog: DialogHolder? = null
    private var callDriverDialog: DialogHolder? = null
    private var deleteRouteDialog: DialogHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fixPriceDialogScene = Scene.getSceneForLayout(requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot),
            R.layout.scene_fix_price_dialog, requireContext())
        fixPriceButtonScene = Scene.getSceneForLayout(requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot),
            R.layout.scene_fix_price_button, requireContext())
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.orderStatusBottomSheetLinearLayout))

        requireView().findViewById<View>(R.id.orderStatusHeaderView).setOnClick {
            bottomSheetBehavior?.let {
                // Toggle between expanded and collapsed
                presenter.viewState.setBottomSheetState(
                    if (it.state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED
                    else BottomSheetBehavior.STATE_EXPANDED
                )
            }
        }

        requireView().findViewById<TextView>(R.id.orderStatusButtonDeleteOrderTextView).setOnClick {
            presenter.viewState.showDeleteRouteDialog()
        }

        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).setOnClick {
            presenter.onCallClick()
        }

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

        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).setOnClick {
            presenter.onChangeOrderClick()
        }

        // Инициализируем анимированный фон
        requireView().findViewById<ImageView>(R.id.orderStatusFixedPriceImageView)
                ?.setBackgroundResource(R.drawable.ic_fixed_price_animated)
        requireView().findViewById<ImageView>(R.id.orderStatusFixedPriceImageView)?.setOnClick {
            showFixPriceDialog()
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, getToolbarTitle(),
            ToolbarNavigationListener(0, view, this))
        hideFixPriceScene()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            presenter.loadOrder(it.getLong("idOrderInfo"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        chooseCallTypeDialog?.dismiss()
        callDriverDialog?.dismiss()
        deleteRouteDialog?.dismiss()
    }

    override fun createPresenter() = presenter

    override fun getLayoutId() = layoutResId

    override fun animateToFixPriceButton() {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(Fade())
            addTransition(ChangeBounds())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    fixPriceButtonScene.sceneRoot.findViewById<View>(R.id.orderStatusFixedPriceImageView).setOnClick {
                        showFixPriceDialog()
                    }
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.go(fixPriceButtonScene, transition)
    }

    override fun showFixPriceDialog() {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 100
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    presenter.onFixPriceDialogShown()
                }
                override fun onTransitionEnd(transition: Transition) {
                    setupFixPriceSceneViews()
                }
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
            })
        }
        TransitionManager.go(fixPriceDialogScene, transition)
    }

    private fun setupFixPriceSceneViews() {
        fixPriceDialogScene.sceneRoot.apply {
            findViewById<ImageView>(R.id.orderStatusPriceDismissImageView)?.setOnClick {
                presenter.onFixPriceDialogButtonDismissClick()
            }
            findViewById<ImageView>(R.id.orderStatusPricePolygonImageView)?.setOnClick {
                presenter.onFixPriceDialogButtonDismissClick()
            }

            findViewById<ImageView>(R.id.orderStatusMinusPriceImageView)?.setOnClickListener {
                presenter.onFixPriceDialogButtonMinusClick()
            }
            findViewById<ImageView>(R.id.orderStatusPlusPriceImageView)?.setOnClickListener {
                presenter.onFixPriceDialogButtonPlusClick()
            }
        }
    }

    override fun hideFixPriceScene() {
        requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot).setHidden(true)
    }

    override fun showFixPriceScene() {
        requireView().findViewById<FrameLayout>(R.id.orderStatusFixPriceSceneRoot).forceShow()
    }

    override fun showChangeOrderButton() {
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).showIfHidden()
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).showIfHidden()
    }

    override fun resetOrderView() {
        closeDialogs()
        requireView().findViewById<View>(R.id.orderStatusSeparationLineView).setHidden(true)
        requireView().findViewById<TextView>(R.id.orderStatusButtonChangeOrderTextView).setHidden(true)
    }

    override fun hideCallButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).setHidden(true)
    }

    override fun showDeleteRouteDialog() {
        val ctx = this.context ?: return
        deleteRouteDialog?.dismiss()
        deleteRouteDialog = AlertDialogBuilder(ctx).run {
            setTitle(getString(R.string.delete_route))
            setMessage(getString(R.string.help_ordering_deleted))
            setNegativeText(getString(R.string.no))
            setPositiveText(getString(R.string.yes))
            setPositiveListener { presenter.onDeleteRouteConfirmed() }
            build()
        }.also { it.show() }
    }

    override fun showCallDriverDialog() {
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

    override fun showChooseCallTypeDialog(locale: Locale) {
        val ctx = this.context ?: return
        chooseCallTypeDialog?.dismiss()
        chooseCallTypeDialog = AlertDialogBuilder(ctx).run {
            setTitle(getString(R.string.choose_call_type).toUpperCase(locale))
            setMessage("")
            setNegativeText(getString(R.string.dialog_driver).toUpperCase(locale))
            setPositiveText(getString(R.string.dialog_dispatcher).toUpperCase(locale))
            setNegativeListener { presenter.onChooseDriverCallType() }
            setPositiveListener { presenter.onChooseDispatcherCallType() }
            build()
        }.also { it.show() }
    }

    override fun showChangeOrderDialog(currentOrderState: OrderState, paymentLocked: Boolean) {
        val context = this.context ?: return
        bottomSheetDialog = BottomSheetDialog(context)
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
            if(currentOrderState == OrderState.WORK)
                findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).apply {
                    forceShow()
                    setOnClick {
                        presenter.onDestinationAddressesClick()
                    }
                }
            else
                findViewById<TextView>(R.id.dialogChangeOrderParamsDestinationAddressesTextView).setHidden(true)

            if (!AppConfig.paymentAllowedStates.contains(currentOrderState.stateId ?: 1) || paymentLocked) {
                findViewById<TextView>(R.id.dialogChangeOrderParamsChangePaymentMethodTextView).setHidden(true)
            }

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

    override fun showCallButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusCallImageView).forceShow()
    }


    override fun showChatButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatImageView).forceShow()
    }

    override fun hideChatButton() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatImageView).setHidden(true)
    }

    override fun closeDialogs() {
        (activity as MainActivity).dismissCallDispatcherDialog()
        bottomSheetDialog?.dismiss()
        chooseCallTypeDialog?.dismiss()
        callDriverDialog?.dismiss()
    }

    override fun showMessage(idMessage: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.orderStatusConstraintLayout).showSnackbar(getString(idMessage), -1)
    }

    override fun showCallDriverError() {
        requireView().findViewById<CoordinatorLayout>(R.id.orderStatusCoordinatorLayout)
                .showSnackbar(resources.getString(R.string.dialog_menu_call_driver_error), -1)
    }

    override fun callPhone(inputPhone: String) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$inputPhone")),
            getString(R.string.call)))
    }

    override fun updateOrderStatus(orderState: OrderState, orderTime: String) {
        requireView().findViewById<ImageView>(R.id.orderStatusStatusImageView).setImageResource(orderState.imageResource)
        if(orderState == OrderState.SET && orderTime.isNotBlank())
            requireView().findViewById<TextView>(R.id.orderStatusStateTextView).text = resources.getString(R.string.car_assigned_time, orderTime)
        else
            orderState.stateText?.let { requireView().findViewById<TextView>(R.id.orderStatusStateTextView).setText(it) }
        val stateAdditionalText = orderState.stateAdditionalText
        if (stateAdditionalText != null) {
            if (orderState == OrderState.PRE_ORDER)
                requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).text = getString(stateAdditionalText, orderTime)
            else
                requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).setText(stateAdditionalText)
            requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).forceShow()
        }
        else
            requireView().findViewById<TextView>(R.id.orderStatusStateAdditionalTextView).setHidden(true)

        if (orderTime.isNotEmpty() && orderState == OrderState.RESERVED) {
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).text = getString(R.string.order_for, orderTime)
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).forceShow()
        }
        else
            requireView().findViewById<TextView>(R.id.orderStatusPreOrderTimeTextView).setHidden(true)

    }

    override fun updateUIScreen(orderState: OrderState) {
        val show = orderState.isShowAnimation
        requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView).apply {
            if (show) {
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

    override fun showMapsFragment() {
        val mapsFragment = MapImplementationFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.orderStatusContMapsFrameLayout, mapsFragment)
            .commit()
    }

    override fun showOrderInfo(orderInfo: RideOrder) {
        view?.findViewById<LinearLayout>(R.id.orderStatusOptionsContLinearLayout)?.removeAllViews()
        view?.findViewById<LinearLayout>(R.id.orderStatusAddressContLinearLayout)?.removeAllViews()
        val fTransaction = childFragmentManager.beginTransaction()

        val options = orderInfo.cost.details
                ?.run {
                    map { ResultCheckItem(it.cost, it.title) }
                } as ArrayList<ResultCheckItem>

        fTransaction.replace(R.id.orderStatusOptionsContLinearLayout, WidgetOrderCheckFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("resultCheckItems", options)
                putParcelableArrayList("additionalResultCheckItems", null)
            }
        })
                .replace(R.id.orderStatusAddressContLinearLayout, WidgetListAddressFragment().apply {
                    arguments = Bundle().apply {
                        putString("addressesList", Gson().toJson(orderInfo.route))
                    }
                })
                .commitNow()
    }

    override fun setComment(comment: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCommentRouteContTextView).text = comment

    }

    override fun setItemBrand(alias: String) {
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

    override fun setItemColor(color: String) {
        requireView().findViewById<TextView>(R.id.orderStatusItemColorTextView).text = color
    }

    override fun setRegNumInfo(formatRegNum: String) {
        requireView().findViewById<TextView>(R.id.orderStatusRegNumInfoTextView).text =
            "${getString(R.string.order_processing_num)} $formatRegNum"
    }

    override fun setPayIcon(iconRes: Int) {
        requireView().findViewById<ImageView>(R.id.orderStatusIconPayImageView).apply {
            setImageDrawable(VectorDrawableCompat.create(resources, iconRes, null))
            tintImageWithPrimaryColor()
        }
    }

    override fun setPaymentName(paymentText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusNamePayTextView).text = paymentText
    }

    override fun showCostValue(valueSummRub: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostValueTextView).text = valueSummRub
    }

    override fun setCostValueKop(valueSummKop: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostValueKopTextView).text = valueSummKop
    }

    override fun setCostCurrency(sign: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostCurrencyShortTextView).text = sign
    }

    override fun setCostPrefix(prefixText: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostPrefixTextView).text = prefixText
    }

    override fun setCostPrefixTextSize(size: Float, unit: Int) {
        requireView().findViewById<TextView>(R.id.orderStatusCostPrefixTextView).apply {
            setTextSize(unit, size)
            (layoutParams as LinearLayout.LayoutParams).setMargins(dpToPx(this@OrderProcessingFragment.resources, 8f), 0, 0, 0)
        }
    }

    override fun showBonuses(bonuses: String) {
        requireView().findViewById<TextView>(R.id.orderStatusCostByBonusesTextView).apply {
            text = getString(R.string.order_processing_paid_by_bonuses, bonuses)
            forceShow()
        }
    }

    override fun startLoadingAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.orderStatusLottieAnimationView).run {
            repeatCount = ValueAnimator.INFINITE
            setHidden(true)
        }
    }

    override fun showSearchInfo(valueDopInfoCar: String) {
        requireView().findViewById<TextView>(R.id.orderStatusSearchInfoText).text = valueDopInfoCar
    }

    override fun showChatBadge() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).forceShow()
    }

    override fun hideChatBadge() {
        requireView().findViewById<ImageView>(R.id.orderStatusChatBadgeImageView).setHidden(true)
    }

    override fun showPriceDialogCosts(cost: Cost, costChangeStep: BigDecimal, currencySign: String) {
        val formatCostChangeStep = "${costChangeStep.formatPrice()} $currencySign"
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPlusPriceTextView).text = formatCostChangeStep
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusMinusPriceTextView).text = formatCostChangeStep
        val formatCostValue = "${(cost.fixed ?: cost.amount).formatPrice()} $currencySign"
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text = formatCostValue
    }

    override fun showFixedPrice(fixedCost: BigDecimal, currencySign: String) {
        fixPriceDialogScene.sceneRoot.findViewById<TextView>(R.id.orderStatusPriceTextView).text = "${fixedCost.formatPrice()} $currencySign"
    }

    override fun setBottomSheetState(state: Int) {
        bottomSheetBehavior?.state = state
    }
}
