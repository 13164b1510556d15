/*
 * Every view method funnels through run. run wraps the call in a Command carrying the method name
 * as tag and the strategy to use, registers it with the queue, calls the attached views, then
 * completes it. A replay runs the same stored lambda on the newly attached view.
 */
package v7

import app.geo.mapping.PaymentPreference.PaymentItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategy

// Moxy's generated view state for ReplenishmentSelectionView, written by hand.
class ReplenishmentSelectionViewState : MvpViewState<ReplenishmentSelectionView>(), ReplenishmentSelectionView {

    /**
     * One class serves every method: the captured lambda holds the call and its arguments, so
     * apply just invokes it on the given view.
     */
    private inner class Command(
        tag: String,
        strategy: Class<out StateStrategy>,
        private val call: (ReplenishmentSelectionView) -> Unit
    ) : ViewCommand<ReplenishmentSelectionView>(tag, strategy) {
        override fun apply(view: ReplenishmentSelectionView) = call(view)
    }

    private fun run(tag: String, strategy: Class<out StateStrategy>, call: (ReplenishmentSelectionView) -> Unit) {
        val command = Command(tag, strategy, call)
        // Registered before the view check, so a call made while detached can still be queued by
        // its strategy.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) call(view)
        viewCommands.afterApply(command)
    }

    override fun showPaymentMethods(paymentMethodList: List<PaymentItem>) =
        run("showPaymentMethods", AddToEndSingleStrategy::class.java) { it.showPaymentMethods(paymentMethodList) }

    override fun highlightPaymentMethod(position: Int) =
        run("highlightPaymentMethod", AddToEndSingleStrategy::class.java) { it.highlightPaymentMethod(position) }

    override fun showBalance(balance: Float) =
        run("showBalance", AddToEndSingleStrategy::class.java) { it.showBalance(balance) }

    override fun showGoToPayButton() =
        run("showGoToPayButton", AddToEndSingleStrategy::class.java) { it.showGoToPayButton() }

    override fun hideGoToPayButton() =
        run("hideGoToPayButton", AddToEndSingleStrategy::class.java) { it.hideGoToPayButton() }

    /**
     * SkipStrategy neither queues nor keeps the command, so with no view attached the dialog is
     * lost.
     */
    override fun showSuccessDialog() =
        run("showSuccessDialog", SkipStrategy::class.java) { it.showSuccessDialog() }
}
