/*
 * Defines the payment methods screen's contract for a Moxy presenter; showProgress, the method
 * list and the selected position stay in view state and replay to a reattaching view.
 */
package app.payment

import app.geo.mapping.PaymentPreference.PaymentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface PaymentMethodsView : MvpView {

    fun showProgress()

    fun showPaymentMethods(paymentMethods: List<PaymentItem>)

    fun selectPaymentMethod(position: Int)

    @StateStrategyType(SkipStrategy::class)
    fun hideProgress()

    /**
     * Skipped commands reach only an attached view and are otherwise dropped.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showPaymentMethodInfo(paymentMethod: PaymentItem)

    @StateStrategyType(SkipStrategy::class)
    fun showEmptyState()

    @StateStrategyType(SkipStrategy::class)
    fun showPayDebtDialog(paymentItem: PaymentItem)
}
