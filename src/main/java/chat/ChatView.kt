/*
 * Chat screen view contract: refreshChat and showEmptyState keep their latest call for replay,
 * while showMessage runs once under OneExecutionStateStrategy.
 */
package chat

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ChatView : MvpView {
    fun refreshChat()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(chatPath: String)
    fun showEmptyState()
}
