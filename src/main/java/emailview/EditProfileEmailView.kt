/*
 * Moxy view for editing the profile email: the last email shown is replayed to a reattached view,
 * while hideKeyboard runs once and is not replayed.
 */
package emailview

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface EditProfileEmailView : MvpView {
    fun showClientEmail(email: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
