/*
 * The method list, highlighted position, balance and pay button state are kept for replay to a
 * recreated view. The success dialog uses SkipStrategy, so it appears only if a view is attached
 * when called.
 */
package v7

import app.geo.mapping.PaymentPreference.PaymentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

// The debt / top-up method screen: one interface for ReplenishmentSelectionPresenter and its fragment.
@StateStrategyType(AddToEndSingleStrategy::class)
interface ReplenishmentSelectionView : MvpView {

    fun showPaymentMethods(paymentMethodList: List<PaymentItem>)

    fun highlightPaymentMethod(position: Int)

    fun showBalance(balance: Float)

    fun showGoToPayButton()

    fun hideGoToPayButton()

    @StateStrategyType(SkipStrategy::class)
    fun showSuccessDialog()
}
