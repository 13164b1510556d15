/*
 * VIP bonus screen view contract: balance, friend count and referral code each keep their latest
 * value for a reattached view, while shareText runs once under OneExecutionStateStrategy.
 */
package bonusview

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusesTypeVipView : MvpView {
    fun showBonusBalance(bonusBalance: BigDecimal)
    fun showFriendsCount(value: Int)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun shareText(shareMessage: String)
    fun showReferralCode(referralCode: String)
}
