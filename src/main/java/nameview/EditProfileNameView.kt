/*
 * Commands for the name editing screen: the latest name is replayed to new views, and hideKeyboard
 * is delivered once, then dropped.
 */
package nameview

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditProfileNameView : MvpView {
    fun showClientName(name: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
