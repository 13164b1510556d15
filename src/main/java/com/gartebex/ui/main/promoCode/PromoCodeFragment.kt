/*
 * A fragment where the user types a promo code, sends it to the presenter and shows the outcome in
 * dialogs. Clicking the button disables it, and closing an error or invalid-code dialog re-enables
 * it through clearPromoInput. Closing a bonus dialog calls the presenter's replace or finish
 * method, depending on which button closed it. Each of the three DialogHolder fields keeps the
 * current dialog of its kind, so a new one first dismisses the old and onDestroyView can close any
 * that remain.
 */
package com.gartebex.ui.main.promoCode

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.ui.events.formatPrice
import app.ui.events.hideKeyboard
import app.ui.events.setOnClick
import app.ui.events.show2
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_promo_code.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import views.PromoCodeView
import java.math.BigDecimal

class PromoCodeFragment : BaseFragment(), PromoCodeView {

    override fun getLayoutId(): Int = R.layout.fragment_promo_code

    private var messageDialog: DialogHolder? = null
    private var errorDialog: DialogHolder? = null
    private var bonusDialog: DialogHolder? = null

    @InjectPresenter
    lateinit var presenter: PromoCodePresenter

    /**
     * Dismiss listeners are removed before dismissing, so teardown neither runs clearPromoInput on
     * views being destroyed nor makes the presenter navigate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dialog?.setOnDismissListener(null)
        errorDialog?.dismiss()
        messageDialog?.dialog?.setOnDismissListener(null)
        messageDialog?.dismiss()
        bonusDialog?.dialog?.setOnDismissListener(null)
        bonusDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPromoCodeEnterPromoButton.setOnClick {
            presenter.applyPromoCode(fragmentPromoCodeEnterPromoEditText.text.toString())
            // The button stays disabled until a dialog closes and clearPromoInput restores it,
            // which blocks repeated submissions of the same code.
            fragmentPromoCodeEnterPromoButton.isClickable = false
            fragmentPromoCodeEnterPromoButton.setBackgroundResource(R.drawable.bg_deactivate_button)
        }

        initToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { activity?.onBackPressed() }
        toolbarTitleTextView.apply {
            show2()
            setText(R.string.activate_promo)
        }

        // The filter deletes every character outside A–Z, a–z, digits and space from each edit, so
        // pasting "AB-12!" leaves "AB12".
        fragmentPromoCodeEnterPromoEditText.filters = arrayOf(AlphanumericInputFilter())
    }

    /**
     * Returns the input and button to their state before submission: empty text, clickable, active
     * background.
     */
    private fun clearPromoInput() {
        fragmentPromoCodeEnterPromoEditText.text.clear()
        fragmentPromoCodeEnterPromoButton.isClickable = true
        fragmentPromoCodeEnterPromoButton.setBackgroundResource(R.drawable.bg_gradient_button)
    }

    override fun showPromoErrorMessage(message: String) {
        val ctx = context ?: return
        messageDialog?.dismiss()

        messageDialog = AlertDialogBuilder(ctx).apply {
            setMessage(message)
            setPositiveButton(getString(R.string.ok))
            setOnPositiveClick {
                clearPromoInput()
                messageDialog?.dismiss()
            }
        }.create()

        // The dismiss listener clears the input however the dialog is closed, not only through OK.
        messageDialog?.dialog?.setOnDismissListener {
            clearPromoInput()
        }
        messageDialog?.show()
    }

    override fun showBasicBonusSuccess(value: BigDecimal) {
        val ctx = context ?: return
        // This local is captured by the closures below. Only the positive click sets it, so the
        // dismiss listener can tell which button closed the dialog; the negative button leaves it
        // false.
        var isPositiveButtonClicked = false
        bonusDialog?.dismiss()

        bonusDialog = AlertDialogBuilder(ctx).apply {
            setTitle(getString(R.string.success_promo))
            setMessage(getString(R.string.promo_bonus_amount, value.formatPrice()))
            setPositiveButton(getString(R.string.promo_to_order))
            setNegativeButton(getString(R.string.promo_to_bonuses))
            setNonCancelable()
            setOnPositiveClick {
                isPositiveButtonClicked = true
                bonusDialog?.dismiss()
            }
            setOnNegativeClick { bonusDialog?.dismiss() }
        }.create()

        // Writes the formatted amount into this TextView if the dialog's view has one; otherwise
        // the null-safe chain does nothing.
        bonusDialog?.view
            ?.findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView)
            ?.text = value.formatPrice()

        // Hides the keyboard, then calls replaceWithOrderCreation after the positive button and
        // finishWithOrderCreation otherwise.
        bonusDialog?.dialog?.setOnDismissListener {
            hideKeyboard()
            bonusDialog?.dismiss()
            if (isPositiveButtonClicked) presenter.replaceWithOrderCreation()
            else presenter.finishWithOrderCreation()
        }

        bonusDialog?.show()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /**
     * Like showPromoErrorMessage, but with a fixed message and its own holder, so it does not
     * replace a message dialog that is already open.
     */
    override fun showInvalidPromoCode() {
        val ctx = context ?: return

        errorDialog?.dismiss()
        errorDialog = AlertDialogBuilder(ctx).apply {
            setMessage(getString(R.string.invalid_promo_code))
            setPositiveButton(getString(R.string.ok))
            setOnPositiveClick {
                clearPromoInput()
                errorDialog?.dismiss()
            }
        }.create()

        errorDialog?.dialog?.setOnDismissListener {
            clearPromoInput()
        }
        errorDialog?.show()
    }

    /**
     * Follows the same flow as showBasicBonusSuccess and differs only in the message and the
     * negative button label; the two buttons lead to the same presenter calls.
     */
    override fun showRegistrationBonusSuccess(value: BigDecimal) {
        val ctx = context ?: return
        var isPositiveButtonClicked = false
        bonusDialog?.dismiss()
        bonusDialog = AlertDialogBuilder(ctx).apply {
            setTitle(getString(R.string.success_promo))
            setMessage(getString(R.string.promo_bonus_amount_to_registration, value.formatPrice()))
            setPositiveButton(getString(R.string.promo_to_order))
            setNegativeButton(getString(R.string.promo_to_registration))
            setNonCancelable()
            setOnPositiveClick {
                isPositiveButtonClicked = true
                bonusDialog?.dismiss()
            }
            setOnNegativeClick { bonusDialog?.dismiss() }
        }.create()

        bonusDialog?.view
            ?.findViewById<TextView>(R.id.bonusBalanceIntPartOfBalanceTextView)
            ?.text = value.formatPrice()

        bonusDialog?.dialog?.setOnDismissListener {
            hideKeyboard()
            bonusDialog?.dismiss()
            if (isPositiveButtonClicked) presenter.replaceWithOrderCreation()
            else presenter.finishWithOrderCreation()
        }

        bonusDialog?.show()
    }
}
