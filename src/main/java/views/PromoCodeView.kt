/*
 * Promo code screen commands: the error message, bonus success notices and keyboard hiding run
 * once. showInvalidPromoCode uses the class default AddToEndSingle, so it stays queued and is
 * reapplied whenever a view attaches.
 */
package views

import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PromoCodeView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPromoErrorMessage(message: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBasicBonusSuccess(value: BigDecimal)
    fun showInvalidPromoCode()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showRegistrationBonusSuccess(value: BigDecimal)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
