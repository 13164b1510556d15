/*
 * Moxy view of the bonuses registration screen, whose one command hides the keyboard.
 */
package registrationview

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusesRegistrationView : MvpView {
    /**
     * One-shot, so a view that attaches later is not told to hide the keyboard again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
