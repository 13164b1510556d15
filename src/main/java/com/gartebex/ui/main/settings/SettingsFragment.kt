/*
 * Settings screen that forwards every user action to SettingsPresenter and renders the state the
 * presenter pushes back. Clicks on the four row labels either call presenter toggles or open the
 * language list. The presenter answers through the show methods, which only set switch states or
 * label text. Choosing a language goes through the presenter, which then calls applyLanguage to
 * switch the locale and relaunch MainActivity.
 */
package com.gartebex.ui.main.settings

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import app.ui.events.setOnClick
import java.util.Locale
import kotlinx.android.synthetic.main.dialog_set_language.view.*
import kotlinx.android.synthetic.main.fragment_settings.*
import md.taxiclub.client.R
import app.ride.Language as LanguageItem
import moxy.presenter.InjectPresenter
import app.language.LanguageAdapter
import settings.SettingsView

class SettingsFragment : BaseFragment(), SettingsView {

    /**
     * Moxy fills this through SettingsFragment$$PresentersBinder, and it must be set before any
     * click handler or dialog callback runs.
     */
    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    override fun getLayoutId(): Int = R.layout.fragment_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar navigation calls saveSettings, which persists the current toggles and language
        // and then leaves the screen.
        initToolbar(toolbar) { presenter.saveSettings() }
        settingsDisableSmsTextView.run {
            // Raises the label above its siblings, so that where it overlaps the switch it is
            // drawn and touched first.
            bringToFront()
            setOnClick { presenter.toggleDisableSms() }
        }
        settingsDisableVoiceTextView.run {
            bringToFront()
            setOnClick { presenter.toggleDisableVoice() }
        }
        settingsActivateMyLocationTextView.run {
            bringToFront()
            setOnClick { presenter.toggleActivateLocation() }
        }

        settingsLanguageTextView.run {
            bringToFront()
            setOnClick { presenter.showLanguages() }
        }
    }

    override fun showDisableSms(checked: Boolean) {
        settingsDisableSmsSwitchButton.isChecked = checked
    }


    override fun showLanguage(language: String) {
        settingsSetLanguageTextView.text = language
    }

    /**
     * The new locale is set on both the application and the fragment resources, so strings loaded
     * through either context follow it; for example, "ro" yields Locale("ro"). Nothing happens
     * when the fragment has no activity.
     */
    override fun applyLanguage(selectedLanguage: String) {
        val locale = Locale(selectedLanguage)
        val config = Configuration()
        config.setLocale(locale)
        activity?.let {
            it.applicationContext?.resources?.updateConfiguration(config, resources.displayMetrics)
            resources.updateConfiguration(config, resources.displayMetrics)
            // Restart the main screen so the new locale is applied
            it.finish()
            startActivity(Intent(it, MainActivity::class.java))
        }
    }

    override fun showLanguageDialog(languageList: List<LanguageItem>) {
        activity?.run {
            // Inflated with no parent because the AlertDialog supplies its own container through
            // setView.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_set_language, null)
            val alert = AlertDialog.Builder(this)
                .setView(view)
                .create()
            // The alert is created before the adapter so the item callback can dismiss it. A tap
            // hands the language code to the presenter and then closes the dialog.
            view.dialogSetLanguageRecyclerView.adapter = LanguageAdapter(languageList) { languageAcronym ->
                presenter.selectLanguage(languageAcronym)
                alert.dismiss()
            }
            alert.show()
        }
    }

    override fun showDisableVoice(checked: Boolean) {
        settingsDisableVoiceSwitchButton.isChecked = checked
    }

    override fun showActivateMyLocation(checked: Boolean) {
        settingActivateMyLocationSwitchButton.isChecked = checked
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
