/*
 * Screen commands for the splash presenter: showSlidingMenu and unlockDrawer keep only their
 * latest call, which is replayed to a reattached view, while the other methods are delivered once
 * and then dropped.
 */
package views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface SplashView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showMessage(messageResId: Int)
    fun showSlidingMenu()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openMainScreen()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openActivityScreen()
    fun unlockDrawer()
}
