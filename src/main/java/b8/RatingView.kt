/*
 * Rating screen view contract; the interface-wide AddToEndSingleStrategy keeps just the latest
 * call of each method for replay.
 */
package b8

import app.ride.Suggestion
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RatingView : MvpView {
    fun setRating3(rating: Int)
    fun showSuggestions(question: String, suggestions: List<Suggestion>)
}
