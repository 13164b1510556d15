/*
 * Shows a past order's details (date, addresses, receipt, payment method, comment and map), each
 * pushed in by HistoryDetailsPresenter through the HistoryDetailsView callbacks. onCreate gives
 * the presenter the ShortOrderInfo argument, and onViewCreated wires the delete, reverse and
 * repeat buttons to presenter calls. Views are reached through getViewById, whose cache is cleared
 * in onDestroyView so a recreated layout is looked up afresh. The receipt and the address list are
 * child fragments swapped into containers, while the map fragment is created once with this
 * fragment and attached by hideLoading.
 */
package com.gartebex.ui.main.history.historyDetails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.geo.mapping.PaymentPreference
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ride.ClientAddress
import app.ride.Receipt
import app.ride.ServiceCost
import app.ride.ShortOrderInfo
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.showToastMessage
import com.gartebex.ui.common.base.BaseFragment
import com.google.gson.Gson
import com.gartebex.ui.common.map.mapImplementation.MapImplementationFragment
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import app.model.Month
import app.map.MapCustomization
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import views.HistoryDetailsView

class HistoryDetailsFragment : BaseFragment(), HistoryDetailsView {

    companion object {
        /**
         * Dismisses any open dialog before replacing the reference, so only one dialog is tracked;
         * "yes" (the builder's positive button) asks the presenter to delete the order, and "no"
         * just closes.
         */
        private fun showDeleteOrderDialog(fragment: HistoryDetailsFragment) = with(fragment) {
            dialog?.hide()

            dialog = AlertDialogBuilder(requireContext()).apply {
                title = getString(R.string.order_history_delete_dialog_title)
                message = getString(R.string.order_history_delete_dialog_message)
                negativeText = getString(R.string.no)
                neutralText = getString(R.string.yes)

                onNeutral {
                    presenter.cancelOrder()
                }
            }.build()

            dialog?.show()
        }
    }

    /**
     * Kept so showToast can cancel the previous toast before showing the next.
     */
    private var toast: Toast? = null
    /**
     * Kept so the dialog can be dismissed when it is rebuilt and when the view is destroyed.
     */
    private var dialog: DialogHolder? = null

    /**
     * Maps a view id to the view found for it in the current layout; valid only until
     * onDestroyView clears it.
     */
    private val viewCache = mutableMapOf<Int, View>()
    override fun getLayoutId() = R.layout.fragment_history_detalies

    @InjectPresenter
    lateinit var presenter: HistoryDetailsPresenter

    /**
     * One map fragment lives as long as this fragment; hideLoading attaches it and showTicket
     * reaches its presenter.
     */
    private val mapFragment = MapImplementationFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this argument the presenter is given no order.
        arguments?.getParcelable<ShortOrderInfo>("shortOrderInfo")?.apply {
            presenter.setOrder(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The dialog is closed so it does not outlive the view, and cached views belong to the
        // destroyed layout.
        dialog?.hide()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes each of these ids required in the layout; a missing one throws.
        getViewById(R.id.historyDetailsDeleteOrderTextView)!!.setOnClick {
            showDeleteOrderDialog(this)
        }

        getViewById(R.id.historyDetailsReversRouteTextView)!!.setOnClick {
            presenter.repeatLastOrder()
        }

        getViewById(R.id.historyDetailsRepeatRouteTextView)!!.setOnClick {
            presenter.repeatFirstOrder()
        }

        // The toolbar's navigation action goes through the activity's back handling.
        setupToolbar(getViewById(R.id.toolbar) as Toolbar) {
            requireActivity().onBackPressed()
        }
    }

    // Looks a view up in the fragment's layout once and caches it by id
    fun getViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        // Returns null without caching when there is no view yet or the id is absent, so a later
        // call looks again.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun clearViewCache() = viewCache.clear()

    override fun showDateAndTime(dateAndTime: String) {
        (getViewById(R.id.historyDetailsTimeAndDateTextView) as TextView).apply {
            show()
            val context = context
            // dateAndTime is cut at fixed positions: year 0-4, month 5-7, day 8-10, time 11-16
            val time: String = dateAndTime.removeRange(16, dateAndTime.length).drop(11)
            // Drops one leading zero, so "07" becomes "7" while "10" stays as is.
            val day: String = dateAndTime.removeRange(10, dateAndTime.length).drop(8).removePrefix("0")
            // The month name is a string resource chosen by Month from the same date string.
            val month: String = context.getString(Month.fromDate(dateAndTime).monthStringResourceWithEnding)
                ?: dateAndTime.removeRange(7, dateAndTime.length).drop(5)
            val year: String = dateAndTime.removeRange(4, dateAndTime.length)

            // The pieces are joined as "day month year, time" and placed in the order_for string.
            text = context.getString(R.string.order_for, "$day $month $year, $time")
        }
    }

    override fun showRoutes(checkList: ArrayList<ServiceCost>, orderInfoFinished: Receipt) {
        val used = orderInfoFinished.total
        val withBonuses = orderInfoFinished.usedBonuses
        // A second list is built only when the used bonuses are nonzero as a float: "0" gives null
        // and no extra rows, "15" gives two rows, the order sum and the bonuses used, with
        // uppercased titles.
        val secondResultCheckItems: ArrayList<ServiceCost>? =
                if (withBonuses.toFloat() != 0f) {
                    ArrayList<ServiceCost>().apply {
                        add(
                            ServiceCost(
                                used,
                                getString(R.string.order_sum_title).uppercase()
                            )
                        )

                        add(
                            ServiceCost(
                                withBonuses,
                                getString(R.string.order_used_bonuses_title).uppercase()
                            )
                        )
                    }
                    } else {
                        null
                    }

        // The check widget gets both lists as parcelable lists; the second one is null when no
        // bonuses were used.
        val fragment = WidgetOrderCheckFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("resultCheckItems", checkList)
                putParcelableArrayList("additionalResultCheckItems", secondResultCheckItems)
            }
            }
        getViewById(R.id.historyDetailsSeparatorCheckTop)!!.show()
        getViewById(R.id.historyDetailsSeparatorCheckBottom)!!.show()
        // replace swaps out any earlier receipt instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.historyDetailsContainerShowCheckFrameLayout, fragment)
            .commit()
    }

    override fun showPassengers(addressesList: ArrayList<ClientAddress>) {
        // Repeat is always shown; reverse only when the count is not exactly one, so 1 address
        // hides it while 0 or 2 show it.
        getViewById(R.id.historyDetailsRepeatRouteTextView)!!.show()
        if (addressesList.size != 1) {
            getViewById(R.id.historyDetailsReversRouteTextView)!!.show()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.historyDetailsContainerListAddressFrameLayout, WidgetListAddressFragment()
                .apply {
                    // Addresses are passed as a Gson JSON string, so the list widget must read the
                    // same format under "addressesList".
                    val orderDetailsAddresses = Gson().toJson(addressesList)
                    arguments = Bundle().apply {
                        putString("addressesList", orderDetailsAddresses)
                    }
                }).commit()
    }

    override fun showToast(message: String) {
        // Cancelling first keeps quick repeated messages from queueing behind each other.
        toast?.cancel()
        toast = showToastMessage(message)
    }

    override fun showDialog(
        paymentTypeInfo: PaymentPreference.PaymentItem,
        firstText: String?,
        secondText: String?,
        toPay: String
    ) {

        // Each branch of the when assigns both vals exactly once.
        val icon: Int
        val title: String
        // Personal account and contractor take their title resource; a card also reveals its
        // masked name; every other item falls to cash.
        when (paymentTypeInfo) {
                is PaymentPreference.PersonalAccountPayment -> {
                    icon = R.drawable.ic_personal_account_36dp
                    title = getString(paymentTypeInfo.textFromResource)
                }

                is PaymentPreference.ContractorPayment -> {
                    icon = R.drawable.ic_counteragent_36dp
                    title = getString(paymentTypeInfo.textFromResource)
                }

                is PaymentPreference.CardPayment -> {
                    (getViewById(R.id.historyDetailsTitlePaymentTypeCardNameTextView) as TextView).apply {
                        show()
                        text = paymentTypeInfo.maskedName
                    }

                    icon = paymentTypeInfo.selectableIconRes
                    title = paymentTypeInfo.cardName
            }

            else ->  {
                // Any payment item of another type is shown as cash.
                icon = R.drawable.ic_coins_selectable
                title = getString(R.string.pay_preference_client_cash)
            }
        }

        (getViewById(R.id.historyDetailsPaymentTypeInfo) as ImageView).setImageResource(icon)
        (getViewById(R.id.historyDetailsTitlePaymentTypeTextView) as TextView).text = title
        (getViewById(R.id.historyDetailsToPayConstraintLayout) as ConstraintLayout).show()
        (getViewById(R.id.historyDetailsPaymentTypeConstraintLayout) as ConstraintLayout).show()
        // Both separators around the payment block are made visible together with it.
        getViewById(R.id.historyDetailsSeparatorPaymentMethod)!!.show()
        getViewById(R.id.historyDetailsBottomSeparatorPaymentMethod)!!.show()
        (getViewById(R.id.historyDetailsUsedToPayTextView) as TextView).text = toPay
    }

    override fun showEmptyState() {
        // The maps container turns visible 200 ms after this call, posted to the container's own
        // view.
        val mapsLayout = getViewById(R.id.historyDetailsMapsFrameLayout) as FrameLayout
        mapsLayout.postDelayed({ mapsLayout.visibility = View.VISIBLE }, 200L)
    }

    /**
     * INVISIBLE hides the maps container but keeps its space in the layout, unlike GONE.
     */
    override fun showCancel() {
        (getViewById(R.id.historyDetailsMapsFrameLayout) as FrameLayout).visibility = View.INVISIBLE
    }

    /**
     * Puts the single map fragment into the maps container; showTicket works through this same
     * instance.
     */
    override fun hideLoading() {
        childFragmentManager.beginTransaction()
            .replace(R.id.historyDetailsMapsFrameLayout, mapFragment)
            .commit()
    }

    override fun showText(comment: String) {
        // The comment's separator and text become visible only when a comment is shown.
        getViewById(R.id.historyDetailsSeparatorOrderComment)!!.show()
        (getViewById(R.id.historyDetailsOrderComment) as TextView).text = comment
        (getViewById(R.id.historyDetailsOrderComment) as TextView).show()
    }

    override fun showTicket(mapCustomization: MapCustomization) {
        // Forwards the customization to the map fragment's presenter.
        mapFragment.presenter.applyMapCustomizing(mapCustomization)
    }

}

// "Delete from history" confirmed in the dialog
private fun HistoryDetailsPresenter.cancelOrder() = deleteOrder()

/**
 * Month date lookup goes through fromCompletionDate.
 */
private fun Month.Companion.fromDate(date: String) = fromCompletionDate(date)

/**
 * Both payment types expose titleRes under one name used by showDialog.
 */
private val PaymentPreference.PersonalAccountPayment.textFromResource: Int
    get() = titleRes

private val PaymentPreference.ContractorPayment.textFromResource: Int
    get() = titleRes

/**
 * Hiding a dialog dismisses it.
 */
private fun DialogHolder.hide() = dismiss()

// The dialog's texts; its "neutral" answer is the builder's positive button
private var AlertDialogBuilder.title: String?
    get() = null
    set(value) = setTitle(value)

/**
 * The getters of these properties always return null, so they only set; a null message is passed
 * as an empty string.
 */
private var AlertDialogBuilder.message: String?
    get() = null
    set(value) = setMessage(value.orEmpty())

private var AlertDialogBuilder.negativeText: String?
    get() = null
    set(value) = setNegativeText(value)

private var AlertDialogBuilder.neutralText: String?
    get() = null
    set(value) = setPositiveText(value)

/**
 * The action runs from the builder's positive button listener.
 */
private fun AlertDialogBuilder.onNeutral(action: () -> Unit) = setPositiveListener { action() }
