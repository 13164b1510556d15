/*
 * Defines what a presenter can tell the country picker screen. Under Moxy, only
 * showSelectedCountry is kept and replayed to a reattached view, while messages, progress and
 * country lists are dropped if no view is attached.
 */
package app.ui.countrypicker

import app.ride.Country
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CountryPickerView : MvpView {
	@StateStrategyType(SkipStrategy::class)
    fun showMessage(text: String)

    fun showSelectedCountry(country: Country)

	@StateStrategyType(SkipStrategy::class)
    fun showProgress()

	@StateStrategyType(SkipStrategy::class)
    fun hideProgress()

	@StateStrategyType(SkipStrategy::class)
    fun showCountries(countries: List<Country>)
}
