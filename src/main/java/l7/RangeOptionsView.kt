/*
 * Moxy view for choosing order options and a comment: options, close button state and comment text
 * are replayed to a reattached view, while hideKeyboard runs once.
 */
package l7

import app.ride.OrderOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface RangeOptionsView : MvpView {
    fun showOptions(sign: String, optionsOrder: List<OrderOption>)
    fun showCloseButton()
    fun hideCloseButton()
    fun showComment(commentOrder: String)
    fun clearCommentText()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
