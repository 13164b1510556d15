/*
 * Declares the commands a presenter sends to the settings screen; Moxy keeps the latest call of
 * each command for a reattached view, except the two skipped ones, which are never replayed.
 */
package app.language

import app.ride.Language

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SettingsView : MvpView {
	@StateStrategyType(value = SkipStrategy::class)
	fun showLanguages(languages: List<Language>)

	@StateStrategyType(value = SkipStrategy::class)
	fun showMessage(message: String)

	fun setRefreshing(refreshing: Boolean)

	fun showError(message: String)

	fun setSelectionEnabled(isEnabled: Boolean)

	fun setLoading(isVisible: Boolean)
}
