/*
 * Moxy view for showing messages. OneExecutionStateStrategy runs each showMessages call once and
 * does not replay it after reattach.
 */
package app.view

import app.ride.Address2
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MessagesView : MvpView {

    fun showMessages(messages: List<Address2>, refresh: Boolean)

}
