/*
 * Screen for editing the client's name, built the same way as the email editor but without
 * validation. The presenter fills the field through showClientName. Whatever the field holds when
 * save is tapped, including "" or only spaces, goes unchanged to presenter.saveName. No dialog is
 * ever created here, so onDestroyView has nothing of its own to release.
 */
package com.gartebex.ui.main.profileScreen.editProfileName

import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import app.ui.events.focusEditText
import app.ui.events.hideKeyboard
import app.ui.events.setOnClick
import kotlinx.android.synthetic.main.fragment_profile_edit_name.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import nameview.EditProfileNameView

class EditProfileNameFragment : BaseFragment(), EditProfileNameView {

    @InjectPresenter
    lateinit var presenter: EditProfileNamePresenter

    override fun getLayoutId() = R.layout.fragment_profile_edit_name

    override fun showClientName(name: String) {
        editProfileNameClientNameEditText.apply {
            setText(name)
            // Puts the cursor after the last character of the loaded name.
            setSelection(this.text.length)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) { presenter.goBack() }

        // Clearing the field does not save anything; the empty value is only stored if save is
        // tapped afterwards.
        editProfileNameEraseImageView.setOnClick { editProfileNameClientNameEditText.text.clear() }

        // The text is taken as is, with no trim and no emptiness check.
        editProfileNameSaveTextView.setOnClick { presenter.saveName(editProfileNameClientNameEditText.text.toString()) }

        editProfileNameClientNameEditText.focusEditText()

    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
