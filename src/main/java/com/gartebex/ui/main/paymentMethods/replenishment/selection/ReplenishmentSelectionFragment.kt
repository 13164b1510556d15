/*
 * Screen where the user picks a payment method to top up with and confirms the choice. onCreate
 * passes any card from the arguments to the presenter's restoreSelectedCard, and onViewCreated
 * wires the back and confirm clicks. The presenter's calls then fill the list, highlight a row,
 * show or hide the pay button and the balance, and open a success dialog whose OK tap is sent back
 * to it.
 */
package com.gartebex.ui.main.paymentMethods.replenishment.selection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import app.map2.AlertDialogBuilder
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.fragment_replenishment_selection.*
import md.taxiclub.client.R
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.PaymentItem
import moxy.presenter.InjectPresenter
import selection.ReplenishmentSelectionAdapter
import v7.ReplenishmentSelectionView

class ReplenishmentSelectionFragment: BaseFragment(), ReplenishmentSelectionView {

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    @InjectPresenter
    lateinit var presenter: ReplenishmentSelectionPresenter

    /**
     * Set in onViewCreated; showPaymentMethods and highlightPaymentMethod throw if they are called
     * before that.
     */
    private lateinit var paymentRecyclerView: RecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_replenishment_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val replenishmentMethod = arguments?.getParcelable<CardPayment>("replenishmentMethod")
        replenishmentMethod?.let {
            // Runs before the layout exists, so nothing on screen is touched at this point.
            requirePresenter().restoreSelectedCard(replenishmentMethod)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(toolbar) {
            requirePresenter().onBackClicked()
        }

        paymentRecyclerView = replenishmentSelectionRecyclerView

        val goToPayTextView = replenishmentSelectionGoToPayTextView
        goToPayTextView.setOnClick {
            requirePresenter().onConfirmClicked()
        }

    }

    override fun showPaymentMethods(paymentMethodList: List<PaymentItem>) {
        // Each call replaces the adapter with a new one. Row taps forward the item to
        // onPaymentMethodSelected, and an empty selection calls onEmptySelection.
        paymentRecyclerView.adapter = ReplenishmentSelectionAdapter(
            paymentMethodList,
            { requirePresenter().onPaymentMethodSelected(it) },
            { requirePresenter().onEmptySelection() }
        )
    }

    override fun highlightPaymentMethod(position: Int) {
        // The cast fails unless showPaymentMethods has already set an adapter.
        val adapter = paymentRecyclerView.adapter as ReplenishmentSelectionAdapter
        adapter.highlightPosition(position)
    }

    override fun showSuccessDialog() {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.successful_debt_pay_dialog_title))
            setMessage(getString(R.string.successful_debt_pay))
            setPositiveButtonText(getString(R.string.successful_debt_pay_dialog_ok_text))
            setPositiveButtonClick { requirePresenter().onSuccessDialogOk() }
            create().show()
        }
    }

    override fun showGoToPayButton() {
        replenishmentSelectionGoToPayTextView.show()
    }

    override fun hideGoToPayButton() {
        replenishmentSelectionGoToPayTextView.setHidden(true)
    }

    override fun showBalance(balance: Float) {
        // Uses Float.toString followed by a currency sign, so 150.5f shows as 150.5 and 100f as
        // 100.0, each followed by the sign.
        replenishmentSelectionBalanceTextView.text = "${balance}\u20BD"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the injected field; reading it before Moxy injects it throws
     * UninitializedPropertyAccessException.
     */
    fun requirePresenter() = presenter
}
