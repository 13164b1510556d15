/*
 * Comment editor commands: the comment text, clearing and close icon state are kept for replay,
 * while hiding the keyboard runs once.
 */
package views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditOrderCommentView : MvpView {
    fun clearComment()
    fun showComment(commentOrder: String)
    fun showCloseIcon()
    fun hideCloseIcon()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
