/*
 * Shows the user's payment methods in a list, turns each tap into a presenter call, and receives
 * results back through the PaymentMethodsView callbacks. The order id is handed to the presenter
 * in onCreate, before any view exists. showPaymentMethods installs a fresh adapter and
 * selectPaymentMethod then marks a row in it, so the second depends on the first. Item actions
 * open one of two bottom sheets.
 */
package com.gartebex.ui.main.paymentMethods.selection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.showToastFromResource
import kotlinx.android.synthetic.main.dialog_options_payment.view.*
import kotlinx.android.synthetic.main.dialog_pay_for_debt.view.*
import kotlinx.android.synthetic.main.fragment_payment_selection.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.geo.mapping.PaymentPreference.CardPayment
import app.geo.mapping.PaymentPreference.PaymentChoice
import app.geo.mapping.PaymentPreference.PaymentItem
import com.gartebex.ui.common.base.BaseFragment
import app.payment.PaymentMethodsView
import app.payment.PaymentSelectionAdapter

class PaymentSelectionFragment : BaseFragment(), PaymentMethodsView {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned through the binder's bind; onCreate reads it only after super.onCreate has run.
     */
    @InjectPresenter
    lateinit var presenter: PaymentSelectionPresenter

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_selection
    }

    /**
     * Cached in onViewCreated; being lateinit, reading it before then throws.
     */
    private lateinit var paymentRecyclerView: RecyclerView

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        arguments?.apply {
            // Bundle.getLong returns 0 when the key is absent, so a missing id reaches the
            // presenter as 0; with no arguments the call is skipped.
            presenter.setOrderId(getLong("orderId"))
        }
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // The toolbar's navigation action and the back key both route to completeOrCloseFlow, so
        // leaving the screen is decided in one place.
        setupToolbar(toolbar) { presenter.completeOrCloseFlow() }
        paymentRecyclerView = paymentSelectionRecyclerView
        paymentSelectionAddTextView.setOnClick { presenter.subscribeToNewCard() }
        paymentSelectionSwipeLayout.setOnRefreshListener { presenter.refreshPaymentMethods() }
    }

    override fun onBackPressed(): Boolean {
        presenter.completeOrCloseFlow()
        // Always true, so this fragment claims every back press and leaves the decision to the
        // presenter.
        return true
    }

    override fun showProgress() {
        paymentSelectionDivideAddView.setHidden(true)
        paymentSelectionAddImageView.setHidden(true)
        paymentSelectionAddTextView.setHidden(true)
    }

    override fun hideProgress() {
        showToastFromResource(R.string.error_network)
    }

    override fun showPaymentMethods(paymentMethodList: List<PaymentItem>) {
        val onPaymentMethodsClickListener: (PaymentItem) -> Unit = { paymentItem ->
            presenter.onPaymentMethodClicked(paymentItem)
        }
        // A new adapter is built on each call, so any row marked earlier by selectPaymentMethod is
        // dropped and must be selected again.
        paymentRecyclerView.adapter = PaymentSelectionAdapter(paymentMethodList, onPaymentMethodsClickListener)
    }

    override fun showEmptyState() {
        // Only stops the swipe-to-refresh spinner; the list keeps whatever adapter it had.
        paymentSelectionSwipeLayout.isRefreshing = false
    }

    override fun selectPaymentMethod(index: Int) {
        // Requires showPaymentMethods to have run, since a null or different adapter makes this
        // cast throw.
        val adapter = paymentRecyclerView.adapter as PaymentSelectionAdapter
        adapter.selectPosition(index)
    }

    override fun showPaymentMethodInfo(paymentMethod: PaymentItem) {
        context?.run {
            val dialog = BottomSheetDialog(this)
            val view = layoutInflater.inflate(R.layout.dialog_options_payment, null)
            val parent = view.parent as ViewGroup?
            parent?.removeAllViews()
            view.paymentOptionTypeDismissImageView.setOnClick {
                dialog.dismiss()
            }
            // Each action dismisses the sheet before calling the presenter, so no sheet stays open
            // over what the presenter shows next.
            view.paymentOptionTypeUseForPayView.setOnClick {
                dialog.dismiss()
                presenter.payWithPaymentMethod(paymentMethod)
            }
            view.paymentOptionDeletePaymentMethodView.setOnClick {
                dialog.dismiss()
                presenter.applyPromoCode(paymentMethod.id)
            }
            // Only card items fill the title, masked name and icon; other item types keep the
            // layout's defaults.
            if (paymentMethod is CardPayment) {
                view.paymentOptionTypeTitleTextView.text = paymentMethod.cardName
                view.paymentOptionTypeAdditionalTitleTextView.text = paymentMethod.maskedName
                view.paymentOptionTypeIconImageView.setImageResource(paymentMethod.selectableIconRes)
            }

            // After setContentView the layout sits inside the dialog's sheet container, and
            // clearing that container's background lets the layout's own background show.
            dialog.setContentView(view)
            (view.parent as ViewGroup?)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.show()
        }
    }

    override fun showPayDebtDialog(paymentMethod: PaymentItem) {
        context?.run {
            val dialog = BottomSheetDialog(this)
            val view = layoutInflater.inflate(R.layout.dialog_pay_for_debt, null)
            val parent = view.parent as ViewGroup?
            parent?.removeAllViews()
            view.payForDebtDismissImageView.setOnClick {
                dialog.dismiss()
            }
            view.payForDebtDeletePaymentMethodView.setOnClick {
                dialog.dismiss()
                presenter.applyPromoCode(paymentMethod.id)
            }
            view.payForDebtTopUpPersonalAccountView.setOnClick {
                dialog.dismiss()
                // Top-up applies only to PaymentChoice items; for any other item the button just
                // closes the sheet.
                val paymentChoice = paymentMethod as? PaymentChoice
                if (paymentChoice != null)
                    presenter.openReplenishment(paymentChoice)
            }
            if (paymentMethod is CardPayment) {
                view.payForDebtTitleTextView.text = paymentMethod.cardName
                view.payForDebtAdditionalTitleTextView.text = paymentMethod.maskedName
                view.payForDebtIconImageView.setImageResource(paymentMethod.selectableIconRes)
            }

            dialog.setContentView(view)
            (view.parent as ViewGroup?)?.setBackgroundColor(Color.TRANSPARENT)
            dialog.show()
        }
    }
}
