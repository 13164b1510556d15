/*
 * Moxy view contract a presenter uses to fill a ticket form and report messages. By default no
 * command is stored, so calls made while no view is attached are lost.
 */
package app.ui.listeners3

import app.ride.NamedOption
import java.math.BigDecimal
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface TicketFormView : MvpView {
    fun showEmpty()
    fun showAddress(address: String?)
    fun hideEmpty()
    fun showHint(hint: String)
    fun showOffers(items: List<NamedOption>)
    fun showPrice(price: BigDecimal?)
    fun hideProgress()
    /**
     * One-execution commands are queued and delivered once, even if they arrive with no view
     * attached, and are not repeated on reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(error: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showInfo(info: String)
    fun showItems(items: List<NamedOption>)
    fun showSubtitle(subtitle: String)
    fun showDate(year: Int, month: Int, day: Int)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showRange(minPayment: Int, maxPayment: Int)
    fun showTime(hour: Int, minute: Int)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showStatus(status: String?)
    fun showTitle(title: String)
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showWarning(warning: String)
}
