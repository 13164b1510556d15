/*
 * Declares what the registration-confirmation screen can be told. The wait counter, blocked time,
 * SMS and call buttons and phone number keep only their latest call for replay, while the error
 * messages and keyboard hiding are delivered a single time.
 */
package confirmation

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ConfirmRegistrationView : MvpView {
    fun hideWaitCount()
    fun showBlockedTime(blockedTime: Int)
    fun showSmsRequestButton()
    fun hideSmsRequestButton()
    fun showCallButton()
    fun hideCallButton()
    fun showWaitCount()
    fun showPhoneNumber(phoneNumber: String)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDefaultError()
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog(message: String, stayOnScreen: Boolean)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideKeyboard()
}
