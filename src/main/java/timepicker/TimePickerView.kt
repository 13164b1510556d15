/*
 * Commands from the time picker's presenter: the chosen order time is kept for replay, while the
 * delay error and keyboard hiding are delivered once and then dropped.
 */
package timepicker

import org.joda.time.LocalDateTime
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface TimePickerView : MvpView {
    fun setOrderTime(orderTime: LocalDateTime)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showIncorrectOrderDelayError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
