/*
 * Phone-number login screen: the user picks a country, types a number and submits it to
 * LoginPresenter. Every country choice, whether pushed by the presenter or tapped in the picker
 * dialog, goes through applyCountry. That step resets the number field, sets the code prefix, flag
 * and hint, reports the ISO code to the presenter and swaps in a new PhoneTextWatcher. When the
 * presenter calls showMessage with a site key, a reCAPTCHA check starts, and a non-empty token is
 * handed back to the presenter.
 */
package com.gartebex.ui.main.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.gartebex.ui.common.base.BaseFragment
import safetynet.SafetyNet
import app.ui.countrypicker.CountryAdapter
import app.ui.countrypicker.CountryPickerView
import app.ui.events.focusEditText
import app.ui.events.hideKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import app.ui.events.showToastFromResource
import app.map2.FlagResources
import kotlinx.android.synthetic.main.dialog_pick_country.view.*
import kotlinx.android.synthetic.main.fragment_login.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import phone.PhoneTextWatcher
import app.ride.Country

class LoginFragment: BaseFragment(), CountryPickerView {

    override fun getLayoutId(): Int = R.layout.fragment_login

    /**
     * Watcher for the current country's mask, kept so that applyCountry can detach it before
     * attaching the next one.
     */
    private var textWatcher : PhoneTextWatcher? = null

    @InjectPresenter lateinit var presenter : LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation argument is optional and is forwarded only when present.
        arguments
                ?.getString("isBackToScreenKey")
                ?.let { presenter.setBackToScreen(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar) { presenter.closeScreen() }

        loginPhoneNumberEditText.focusEditText()

        loginDropDownView.setOnClick {
            presenter.showCountries()
        }

        loginEraseNumberImageView.setOnClick { loginPhoneNumberEditText.text.clear() }

        loginNextImageView.setOnClick {
            // The code field, a space, then the number field: "+373" and "69 123 456" give "+373
            // 69 123 456".
            val phoneNo = loginCountryPhoneCodeEditText.text.toString() + " " + loginPhoneNumberEditText.text
            presenter.submitPhoneNumber(phoneNo)
        }
    }

    /**
     * Returning true marks the back press as handled here, with closing left to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.closeScreen()
        return true
    }

    override fun showProgress() {
        // Shows the invalid-number toast; showMessage also uses it as the reCAPTCHA failure
        // handler.
        showToastFromResource(R.string.login_registration_invalid_number_message)
    }

    override fun hideProgress() {
        // Runs when the reCAPTCHA task completes, on success or failure; the keyboard is hidden
        // only while the view exists.
        view?.hideKeyboard()
    }

    override fun showMessage(siteKey: String) {
        val client = SafetyNet.getClient(requireContext().applicationContext)
        val task = client.verifyWithRecaptcha(siteKey)
        // The success listener runs on the presenter's executor; a null or empty token is dropped
        // without any message.
        task.addOnSuccessListener(presenter.executor) { response ->
            val tokenResult = response.tokenResult
            if (tokenResult != null && tokenResult.isNotEmpty()) {
                presenter.submitVerificationToken(tokenResult)
            }
        }
        task.addOnFailureListener { showProgress() }
        task.addOnCompleteListener { hideProgress() }
    }

    override fun showSelectedCountry(country: Country) {
        applyCountry(country)
    }

    override fun showCountries(countryList: List<Country>) {
        // An empty list opens no dialog.
        if (countryList.isEmpty()) return

        // Skipped while the fragment has no activity.
        activity?.let { parentActivity ->
            val dialogView =
                    LayoutInflater
                            .from(parentActivity)
                            .inflate(R.layout.dialog_pick_country, null)

            val dialog = AlertDialog
                    .Builder(parentActivity)
                    .setView(dialogView)
                    .create()

            with(dialogView.dialogPickCountryRecyclerView) {
                removeAllViews()

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // Tapping a country applies it and then closes the dialog.
                adapter = CountryAdapter(countryList) { country ->
                    applyCountry(country)
                    dialog.dismiss()
                }
            }
            dialog.show()
        }
    }

    private fun applyCountry(country : Country) {
        val phoneCode = "+${country.phoneCode}"

        // An empty ISO code falls back to the generic mask
        val phoneMask =
                if (country.isoCode == "")
                    "XXXXXXXXXXXXXX"
                else
                    country.phoneMask

        // Clearing first stops a number typed under the previous mask from carrying over.
        loginPhoneNumberEditText.text.clear()
        loginCountryPhoneCodeEditText.setText(phoneCode)

        // The flag is looked up by the lower-cased ISO code; with no match the flag view is
        // hidden.
        val drawable = FlagResources.findFlag(country.isoCode.lowercase())
        if (drawable != null) {
            loginCountryFlagImageView.setImageResource(drawable)
            loginCountryFlagImageView.show()
        } else {
            loginCountryFlagImageView.setHidden(true)
        }
        loginPhoneNumberEditText.hint = phoneMask

        presenter.saveCountryIso(country.isoCode)

        // Without this removal, the old watcher would keep formatting input by the previous
        // country's mask.
        textWatcher?.let { loginPhoneNumberEditText.removeTextChangedListener(it) }

        val phoneNumberMask = country.formatPhoneMask()
        val textWatcher = PhoneTextWatcher(phoneNumberMask, loginPhoneNumberEditText)
        this.textWatcher = textWatcher
        loginPhoneNumberEditText.addTextChangedListener(textWatcher)
        // The same watcher also receives the number field's focus changes.
        loginPhoneNumberEditText.onFocusChangeListener = textWatcher
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
