/*
 * Main screen commands: toggling the chat message, dialing a number, and the call-dispatcher
 * dialog with its success and error outcomes. Every method is OneExecution, so each call reaches a
 * view once, even after waiting for one, and is not repeated after recreation.
 */
package view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface MainView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showChatMessage()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideChatMessage()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun callPhone(inputPhone: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCallDispatcherDialog()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCallDispatcherSuccess()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCallDispatcherError()
}
