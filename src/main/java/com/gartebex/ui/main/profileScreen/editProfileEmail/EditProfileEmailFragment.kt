/*
 * Screen for editing the client's email address. The presenter fills the field through
 * showClientEmail, the erase button clears it, and the save button checks the text before handing
 * it to the presenter or showing an error dialog. errorDialog holds the one dialog that may be
 * open and is dismissed in onDestroyView, so a dialog never outlives the view that showed it.
 */
package com.gartebex.ui.main.profileScreen.editProfileEmail

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import emailview.EditProfileEmailView
import app.ui.events.focusEditText
import app.ui.events.hideKeyboard
import app.ui.events.setOnClick
import kotlinx.android.synthetic.main.fragment_profile_edit_email.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class EditProfileEmailFragment : BaseFragment(), EditProfileEmailView {

    @InjectPresenter
    lateinit var presenter: EditProfileEmailPresenter

    override fun getLayoutId() = R.layout.fragment_profile_edit_email

    private var errorDialog: DialogHolder? = null

    override fun showClientEmail(email: String) {
        editProfileEmailClientEmailEditText.apply {
            setText(email)
            // Moves the cursor to the end of the inserted text so that typing continues after the
            // shown address.
            setSelection(this.text.length)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog belongs to this view's window, so it is closed here rather than left open
        // after the view is gone.
        errorDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) { presenter.goBack() }

        editProfileEmailEraseImageView.setOnClick { editProfileEmailClientEmailEditText.text.clear() }

        editProfileEmailSaveTextView.setOnClick {
            val inputEmail = editProfileEmailClientEmailEditText.text.toString()
            // An empty address is saved as well, only a malformed one is rejected
            if (!isEmailValid(inputEmail) && inputEmail.isNotEmpty()) {
                showInvalidEmailDialog()
            } else {
                // The field text is read again here and is the same as inputEmail, because nothing
                // runs in between.
                presenter.saveEmail(editProfileEmailClientEmailEditText.text.toString())
            }
        }
        editProfileEmailClientEmailEditText.focusEditText()
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    private fun showInvalidEmailDialog() {
        // If the fragment is detached, context is null and no dialog is shown.
        context?.let {
            // The old dialog is closed before its reference is replaced, so repeated taps never
            // stack dialogs or lose track of an open one.
            errorDialog?.dismiss()
            errorDialog = AlertDialogBuilder(it).apply {
                setMessage(this@EditProfileEmailFragment.getString(R.string.dialog_invalid_email_info))
                setPositiveText(this@EditProfileEmailFragment.getString(R.string.ok))
            }.build()
            errorDialog?.show()
        }
    }

    private fun isEmailValid(input: String): Boolean {
        // TextUtils.isEmpty covers null and "", and matches() requires the whole string to fit the
        // pattern, not just a part of it.
        return !TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches()
    }

    companion object {
        const val defaultCode = 0
    }
}
