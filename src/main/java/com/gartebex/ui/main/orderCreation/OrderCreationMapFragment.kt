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
import order.TariffDescriptionShowTask
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.CashPayment
import app.geo.mapping.PaymentPreference.ContractorPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import app.geo.mapping.PaymentPreference.PersonalAccountPayment
import tariff.ui.TariffsPresenter

class OrderCreationMapFragment : BaseMapFragment<MapView2, OrderCreationMapPresenter>(), MapView2 {

    @InjectPresenter
    lateinit var presenter: OrderCreationMapPresenter

    lateinit var tariffPresenter: TariffsPresenter

    private var inDebtDialog: DialogHolder? = null
    private var priceChangeDialog: DialogHolder? = null
    private var notEnoughMoneyDialog: DialogHolder? = null

    private var lastLayoutHeight = 0

    // Once the layout settles, passes the height of the bottom panels to the presenter as map padding
    private fun updateMapPadding() {
        view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)?.let { constraintLayout ->
            constraintLayout.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationMainViewConstraintLayout)?.let { constraintLayout ->
                        constraintLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        val mainContainerHeight = constraintLayout.height
                        val contentHeight = view?.findViewById<ConstraintLayout>(R.id.fragmentOrderCreationDetailsConstraintLayout)?.let {
                            it.height
                        } ?: 0
                        val combinedHeight = mainContainerHeight + contentHeight

                        if (lastLayoutHeight != combinedHeight) {
                            lastLayoutHeight = combinedHeight
                            presenter.setMapPadding(pxToDp(resources, combinedHeight) + 8f)
                            presenter.onMapPaddingUpdated()
                        }
                    }
                }
            })
        }
    }

    override fun showOrderDialog() {
        BonusPaymentDialog().show(childFragmentManager, null)
    }

    override fun showDestinationAddress() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.setHidden(true)
    }

    override fun showPriceChangeDialog() {
        val context = context ?: return
        priceChangeDialog?.dismiss()
        priceChangeDialog = AlertDialogBuilder(context).apply {
            setMessage(getString(R.string.price_change))
            setPositiveButtonText(getString(R.string.ok))
            setPositiveClickListener { clearTariffs() }
        }.create()

        priceChangeDialog?.show()
    }

    override fun setDestinationAddress(text: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.text = text
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.show()
    }

    override fun showTariffDescription(position: Int, tariffs: List<Tariff>) {
        val descriptionView = view?.findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView) ?: return
        descriptionView.postDelayed(TariffDescriptionShowTask(descriptionView, tariffs, position), 30)
    }

    override fun setOrderButtonToBook() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView)?.setText(R.string.to_book)
    }
    override fun showTariffRecycler(position: Int, tariffs: List<Tariff>) {
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.apply {
            selectPosition(position)
            setTariffs(tariffs)
            attachController(tariffPresenter)

            postDelayed(androidx.activity.d_2(this, 5), 50)
        }
    }

    override fun showDestinationAddressView() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDestinationAddressTextView)?.setHidden(true)
    }

    override fun drawRoute(route: List<GeoPoint>, addressPositionList: List<GeoPoint>) {
        val color = context?.let { ContextCompat.getColor(it, R.color.colorGrey) } ?: Color.BLACK
        presenter.setRoute(Polyline(color, resources.dpToPx(4f), route), addressPositionList)
    }

    override fun clearTariffs() {
        view?.findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.refresh()
    }


    override fun setDestinationName(textRes: Int) {
        val textColor = context?.let { ContextCompat.getColor(it, R.color.text_white) } ?: Color.WHITE
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.apply {
            text = getString(textRes)
            setTextColor(textColor)
        }
    }

    override fun setCommentCheckMark(checked: Boolean) {
        val checkMark = requireView().findViewById<ImageView>(R.id.fragmentOrderCreationOptionsCommentCheckMarkImageView)
        if (checked) checkMark?.show() else checkMark?.setHidden(true)
    }

    override fun goBackToMain() {
        (activity as MainActivity).checkLocationSettings()
    }

    override fun setDestinationNameColor(colorRes: Int) {
        context?.let {
            val color = ContextCompat.getColor(it, colorRes)
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.setTextColor(color)
        }
    }

    override fun dimLocateMe() {
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.alpha = .7F
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.onDimmedLocateMeClick() }
    }

    override fun showTimerOrder() {
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationTimerConstraintLayout)?.hideIfVisible()
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.showIfHidden()
        updateMapPadding()

    }

    override fun showRouteInformation() {
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout)?.setHidden(true)
    }

    override fun setOrderButtonToSend() {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonToOrderTextView)?.setText(R.string.fr_send_button_text)
    }

    override fun enableLocateMe() {
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.alpha = 1.0F
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.onLocateMeClick() }
    }

    override fun showInDebtDialog() {
        val context = context ?: return
        if (inDebtDialog != null) return

        inDebtDialog?.dismiss()

        inDebtDialog = AlertDialogBuilder(context).apply {
            setTitle(getString(R.string.dialog_alert_in_debt_title))
            setMessage(getString(R.string.dialog_alert_in_debt_info))
            setNegativeButtonText(getString(R.string.dialog_close))
            setPositiveButtonText(getString(R.string.dialog_pay_for_debt))
            setNegativeClickListener { presenter.onDebtCloseClick() }
            setPositiveClickListener { presenter.onPayClick() }
        }.create()

        inDebtDialog?.show()
    }

    override fun setMainBackEnabled() {
        (activity as MainActivity).requestLocationPermissions(true)
    }

    override fun showDestinationNameWithColor(index: Int, text: String) {
        view?.findViewById<TextView>(R.id.fragmentOrderCreationAddressDestinationNameTextView)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(DestinationNameLayoutListener(this, text, index))
    }

    override fun showPaymentMethod(typePaymentMethod: PaymentItem) {
        if (typePaymentMethod is CardPayment) {
            val maskedName = typePaymentMethod.maskedName
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.text = maskedName
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.selectableIconRes)
        } else if (typePaymentMethod is CashPayment) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.setText(typePaymentMethod.titleRes)
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        } else if (typePaymentMethod is ContractorPayment) {
            val maskedName = resources.getText(typePaymentMethod.titleRes).toString() + " " + typePaymentMethod.name
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.text = maskedName
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        } else if (typePaymentMethod is PersonalAccountPayment) {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationPaymentMethodNameTextView)?.setText(typePaymentMethod.titleRes)
            requireView().findViewById<ImageView>(R.id.fragmentOrderCreationPaymentMethodImageView)?.setImageResource(typePaymentMethod.iconRes)
        }
    }

    override fun setBottomText(text: String?) {
        text?.let {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.text = it
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.show()
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.weightSum = 10f
        } ?: run {
            requireView().findViewById<TextView>(R.id.fragmentOrderCreationButtonOrderBottomTextView)?.setHidden(true)
            requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.weightSum = 6f
        }
    }

    override fun showTimer(timestamp: String) {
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
        updateMapPadding()
    }

    override fun getLayoutId() = R.layout.fragment_order_creation

    override fun showNotEnoughMoneyDialog() {
        val context = context ?: return

        notEnoughMoneyDialog?.dismiss()

        notEnoughMoneyDialog = AlertDialogBuilder(context).apply {

            setMessage(getString(R.string.not_enough_money))
            setPositiveButtonText(getString(R.string.ok))
            setPositiveClickListener { presenter.onDebtCloseClick() }
        }.create()

        notEnoughMoneyDialog?.show()
    }

    override fun showAddDestinationButton() {
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            presenter.setPreviousScreen(it.getString(PREVIOUS_SCREEN_KEY))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.reset()
        inDebtDialog?.dismiss()
        priceChangeDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewHidden()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewShown()
        presenter.onRefreshOrder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), PriceClickListener(5, this))
        requireView().findViewById<ImageView>(R.id.locateMeImageView)?.setOnClick { presenter.onLocateMeClick() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.setOnClick { presenter.onAddDestinationClick() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationAddressDestinationLinerLayout)?.setOnClick { presenter.onDepartureAddressClick() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationButtonLinearLayout)?.setOnClick { presenter.onButtonClick() }
        requireView().findViewById<ConstraintLayout>(R.id.optionsLinearLayout)?.setOnClick { presenter.onOptionsClick() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationDepartureAddressLinerLayout)?.setOnClick { presenter.onDepartureNameClick(requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)!!.text.toString()) }
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationEntranceTextView)?.bringToFront()
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationEntranceTextView)?.setOnClick { presenter.onEntranceClick() }
        requireView().findViewById<ConstraintLayout>(R.id.fragmentOrderCreationPaymentMethodLinearLayout)?.setOnClick { presenter.onPaymentMethodClick() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimeOrderImageView)?.setOnClick { presenter.onTimeOrderClick() }
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimerCloseImageView)?.bringToFront()
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationTimerCloseImageView)?.setOnClick { presenter.onTimerCloseClick() }
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationTimerLinerLayout)?.setOnClick { presenter.onTimeOrderClick() }

        requireView().findViewById<TariffRecycler>(R.id.fragmentOrderCreationTariffsRecyclerView)?.apply {
            attachController(tariffPresenter)
            setTariffListener(MapFragmentCallbacks(this@OrderCreationMapFragment))
            setSelectionListener(TariffSelectionListener(this@OrderCreationMapFragment))
        }
        requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.let {
            it.setOnSelectionChanged (TariffSelectionHandler(this@OrderCreationMapFragment))
            it.setOnPositionChanged (TariffPositionHandler(this@OrderCreationMapFragment))
        }
    }

    override fun handleBackPressed(): Boolean {
        return if (requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.visibility == View.VISIBLE) {
            requireView().findViewById<TariffDescriptionView>(R.id.fragmentOrderCreationTariffDescriptionView)?.collapseSheet()
            true
        } else {
            presenter.onBackPressed()
            return true
        }
    }

    override fun setOptionsCount(optionsCount: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationOptionsCountTextView)?.text = optionsCount
    }

    override fun hideAddDestinationButton() {
        requireView().findViewById<ImageView>(R.id.fragmentOrderCreationAddDestinationAddressImageView)?.setHidden(true)
    }

    override fun createPresenter() = presenter

    override fun showRouteDistance(info: String) {
        requireView().findViewById<TextView>(R.id.fragmentOrderCreationRouteInformationTextView)?.text = String.format(getString(R.string.f_r_info_km), info)
        requireView().findViewById<LinearLayout>(R.id.fragmentOrderCreationRouteInformationLinearLayout)?.show()
    }

    override fun showDepartureAddress(address: ClientAddress, showName: Boolean) {
        val firstName = address.addressRef.names().first
        val secondName = address.addressRef.names().second

        val cityDepartureAddressTV = requireView().findViewById<TextView>(R.id.fragmentOrderCreationCityDepartureAddressTextView)

        cityDepartureAddressTV?.text = if (showName) {
            secondName
        } else {
            if (address.addressRef.pickupPoint != null) address.addressRef.label() else null
        }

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

        if (cityDepartureAddressTV?.text.isNullOrEmpty()) cityDepartureAddressTV?.setHidden(true)

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressNameTextView)?.text = firstName

        requireView().findViewById<TextView>(R.id.fragmentOrderCreationAddressCommentTextView)?.apply {
            val details = address.details
            val entrance = if (!details.entrance.isNullOrBlank()) getString(R.string.order_creation_front_door_acronym, details.entrance) else ""
            val flat = if (!details.flat.isNullOrBlank()) getString(R.string.order_creation_flat_acronym, details.flat) else ""
            val comment = details.comment ?: ""
            val finalComment = StringBuilder()
            if (entrance.isNotEmpty()) finalComment.append("$entrance ")
            if (flat.isNotEmpty()) finalComment.append("$flat ")
            if (comment.isNotEmpty()) finalComment.append(comment)
            val commentText = finalComment.toString()
            text = commentText
            if (!commentText.isBlank()) show() else setHidden(true)
        }
        updateMapPadding()
    }

    override fun refreshView() {}

    companion object {
        const val PREVIOUS_SCREEN_KEY = "previousScreenKey"

        fun callUpdateMapPadding(fragment: OrderCreationMapFragment) = fragment.updateMapPadding()
    }
}
