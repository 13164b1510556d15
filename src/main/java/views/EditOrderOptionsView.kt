/*
 * Shows the order's options with a sign string; the latest pair is kept and replayed.
 */
package views

import app.ride.OrderOption
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditOrderOptionsView : MvpView {
    fun showOptions(sign: String,optionsOrder: List<OrderOption>)
}
