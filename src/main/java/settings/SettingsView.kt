/*
 * Moxy view of the settings screen: the three switch states and the language label are replayed to
 * a reattached view, while applying a language and opening the language dialog happen once.
 */
package settings

import app.ride.Language as LanguageItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SettingsView : MvpView {
    fun showDisableSms(checked: Boolean)
    fun showLanguage(language: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun applyLanguage(selectedLanguage: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLanguageDialog(languageList: List<LanguageItem>)
    fun showDisableVoice(checked: Boolean)
    fun showActivateMyLocation(checked: Boolean)
}
