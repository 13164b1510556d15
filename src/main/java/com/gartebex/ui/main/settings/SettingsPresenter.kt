/*
 * Holds the settings screen's state: three toggle flags and a language code, loaded from
 * AppSettingsRepository when the first view attaches and then pushed to the view. Toggles only
 * flip memory and redraw, and nothing is written until saveSettings or selectLanguage runs.
 * Choosing a language also writes everything, clears the session's order list and the saved
 * service, and requests the default service. It finally asks the view to apply the new locale.
 */
package com.gartebex.ui.main.settings

import com.gartebex.ui.common.base.BasePresenter
import app.data.remote.SessionStorage
import app.ride.Language as LanguageItem
import moxy.InjectViewState
import app.repository.AppSettingsRepository
import app.repository.ServiceRepository
import ru.terrakok.cicerone.Router
import app.language.LanguageComparator
import settings.SettingsView
import java.util.Locale

@InjectViewState
class SettingsPresenter(
        private val settingsStorage: AppSettingsRepository,
        private val preferences: ServiceRepository,
        private val orderUseCase: SessionStorage,
        private val router: Router
) : BasePresenter<SettingsView>() {

    private var disableVoice: Boolean = false
    private var disableSms: Boolean = false
    private var activateLocation: Boolean = false
    /**
     * Placeholder until onFirstViewAttach replaces it with the stored value.
     */
    private var language: String = "en"
    /**
     * Built in onFirstViewAttach and handed to the dialog as this very list, so the isSelected
     * changes made by selectLanguage are visible the next time the dialog opens.
     */
    private val languages = ArrayList<LanguageItem>()

    fun toggleActivateLocation() {
        activateLocation = !activateLocation
        viewState.showActivateMyLocation(activateLocation)
    }

    /**
     * Writes the three flags and the language code with the setters shown, then leaves the screen
     * through the router. Called from the toolbar.
     */
    fun saveSettings() {
        settingsStorage.setRideStarted(disableVoice)
        settingsStorage.setSoundEnabled(disableSms)
        settingsStorage.setFirstLaunch(activateLocation)
        settingsStorage.setLanguage(language)
        router.exit()
    }

    fun toggleDisableVoice() {
        disableVoice = !disableVoice
        viewState.showDisableVoice(disableVoice)
    }

    fun toggleDisableSms() {
        disableSms = !disableSms
        viewState.showDisableSms(disableSms)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Loads the stored flags from the repository getters shown before any view state is sent.
        disableVoice = settingsStorage.isTripStarted()
        disableSms = settingsStorage.isOrderPaid()
        activateLocation = settingsStorage.isOnline()

        // The current language code comes from getAccessToken and is used both for the display
        // locale and for the selected-item match below.
        language = settingsStorage
            .getAccessToken()
        val locale = Locale(language)
        // Gives the display name in the language itself; for example, Locale("fr") gives
        // "français", shown as "Français" after capitalize.
        val selectedLanguage = locale.getDisplayName(Locale(language))

        // Only String entries become language items, and the item equal to the current code is
        // flagged as selected. Once the list holds two or more items, it is re-sorted with
        // LanguageComparator after each add.
        settingsStorage.getSavedAddresses().filterIsInstance<String>().forEach {
            val languageDisplayName = Locale(it)
                .getDisplayName(Locale(it)).capitalize(Locale.getDefault())
            languages.add(
                LanguageItem(
                    it,
                    languageDisplayName, it.contentEquals(language)
                )
            )
            if (languages.size > 1)
                languages.sortWith(LanguageComparator())
        }

        viewState.showDisableVoice(disableVoice)
        viewState.showDisableSms(disableSms)
        viewState.showActivateMyLocation(activateLocation)
        viewState.showLanguage(selectedLanguage.capitalize(Locale.getDefault()))
    }

    fun showLanguages() {
        viewState.showLanguageDialog(languages)
    }

    fun selectLanguage(languageAcronym: String) {
        this.language = languageAcronym
        // Clears the old selection before marking the new one, so at most one item stays selected;
        // for example, with "en" selected, picking "ro" unflags "en" and flags "ro". An unknown
        // code leaves no item selected and the label unchanged.
        languages.firstOrNull { it.isSelected }?.isSelected = false
        languages.firstOrNull { it.code == languageAcronym }?.apply {
            isSelected = true
            viewState.showLanguage(name)
        }
        // Makes the same writes as saveSettings but without router.exit, since the screen is
        // rebuilt by applyLanguage afterwards.
        settingsStorage.setRideStarted(disableVoice)
        settingsStorage.setSoundEnabled(disableSms)
        settingsStorage.setFirstLaunch(activateLocation)
        settingsStorage.setLanguage(language)
        orderUseCase.clearOrderList()
        preferences.clearSavedService()
        // The default service is requested with handlers that ignore both success and error.
        preferences.loadDefaultService().execute(
            onSuccess = NoOpSuccessHandler
            ,
            onError = NoOpErrorHandler
        )
        // Runs last, after all writes, because the view finishes and restarts the activity.
        viewState.applyLanguage(languageAcronym)
    }
}
