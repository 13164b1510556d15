/*
 * Screen where the user enters the code sent to their phone. Pin completion, resend taps and
 * toolbar back go to ConfirmRegistrationPresenter, and the fragment renders whatever the presenter
 * pushes through ConfirmRegistrationView. Screen data comes in the "confirmationInfo" argument and
 * is handed over in onCreate, before the presenter's first attach reads the phone. Errors appear
 * in a bottom sheet. Dismissing it either navigates back after a short delay or hands control to
 * the presenter.
 */
package com.gartebex.ui.main.confirmRegistration

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartebex.ui.navigation.ConfirmRegistrationScreenData
import confirmation.BackNavigationRunnable
import confirmation.ConfirmRegistrationView
import app.ui.events.click
import app.ui.events.focus
import app.ui.events.hide
import app.ui.events.hideKeyboard
import app.ui.events.show
import kotlinx.android.synthetic.main.dialog_confirm_error.view.*
import kotlinx.android.synthetic.main.fragment_confirm_registration.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class ConfirmRegistrationFragment : BaseFragment(), ConfirmRegistrationView {

    override fun getLayoutId(): Int = R.layout.fragment_confirm_registration

    @InjectPresenter
    lateinit var presenter: ConfirmRegistrationPresenter

    //---region View

    override fun hideWaitCount() {
        confirmRegistrationRequestWaitCountTextView.show()
    }

    override fun showBlockedTime(blockedTime: Int) {
        // Zero-pads one-digit counts, so 7 becomes "00:07" and 42 becomes "00:42"; the result is
        // the format argument of request_wait_info.
        val info = if (blockedTime < 10) {
            getString(R.string.request_wait_info, "00:0$blockedTime")
        } else {
            getString(R.string.request_wait_info, "00:$blockedTime")
        }
        confirmRegistrationRequestWaitCountTextView.text = info
    }

    override fun showSmsRequestButton() {
        confirmRegistrationRequestSMSTextView.hide(true)
    }

    override fun hideSmsRequestButton() {
        confirmRegistrationRequestSMSTextView.show()
    }

    override fun showCallButton() {
        confirmRegistrationRequestCallTextView.hide(true)
    }

    override fun hideCallButton() {
        confirmRegistrationRequestCallTextView.show()
    }

    override fun showWaitCount() {
        confirmRegistrationRequestWaitCountTextView.hide(true)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        confirmRegistrationTargetPhoneTextView.text = phoneNumber
    }

    override fun showDefaultError() {
        val message = getString(R.string.dialog_error_confirm_info)
        showErrorDialog(message, false)
    }

    /**
     * Clears the partly typed code so the user starts over after the dialog; invalidate and
     * requestLayout make the pin view redraw with empty text.
     */
    override fun showErrorDialog(message: String, stayOnScreen: Boolean) {
        with(confirmRegistrationSMSCodePinview) {
            setText("")
            invalidate()
            requestLayout()
        }
        hideKeyboard()
        // A detached fragment has no context, so nothing is shown, though the pin and keyboard
        // were already cleared.
        val dialog = context?.let { BottomSheetDialog(it) } ?: return
        layoutInflater.inflate(R.layout.dialog_confirm_error, null).apply {
            confirmErrorDialogDismissImageView.click {
                dialog.dismiss()
                // With stayOnScreen false, BackNavigationRunnable runs 200 ms after dismissal on a
                // Handler bound to the clicking thread; otherwise the presenter handles it through
                // onErrorDismissed.
                if (!stayOnScreen) {
                    Handler().postDelayed(
                        BackNavigationRunnable(this@ConfirmRegistrationFragment), 200
                    )
                } else {
                    presenter.onErrorDismissed()
                }
            }
            confirmErrorDialogInfoTextView.text = message
            dialog.setContentView(this)
        }
        dialog.show()
    }

    //---region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument setScreenData is never called, and the presenter's lateinit phone
        // stays unset when first attach and confirmCode read it.
        arguments?.getParcelable<ConfirmRegistrationScreenData>("confirmationInfo")?.let {
            presenter.setScreenData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar back takes the same exit path as dismissing an error that keeps the screen open.
        setupToolbar(toolbar) { presenter.onErrorDismissed() }
        confirmRegistrationSMSCodePinview.setOnCompleteListener { code ->
            presenter.confirmCode(code)
        }
        confirmRegistrationRequestSMSTextView.click {
            presenter.requestSmsCode()
        }
        confirmRegistrationRequestCallTextView.click {
            presenter.requestVoiceCode()
        }
    }

    override fun onStart() {
        super.onStart()
        confirmRegistrationSMSCodePinview.focus()
    }

    //---endregion

    override fun hideKeyboard(){
        // After onDestroyView the view is null, so this does nothing.
        view?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    //---endregion
}
