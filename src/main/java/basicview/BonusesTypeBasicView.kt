/*
 * Bonus screen view contract: the balance is kept and replayed to a reattached view, while
 * shareText uses OneExecutionStateStrategy so a share runs once and is not repeated.
 */
package basicview

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusesTypeBasicView : MvpView {
    fun showBonusBalance(bonusBalance: BigDecimal)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun shareText(shareMessage: String)
}
