/*
 * Moxy view of the replenishment screen; the last payment method name shown is replayed to a view
 * that reattaches.
 */
package replenishment

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ReplenishmentView : MvpView {
    fun showPaymentMethodName(namePaymentMethod: String)
}
