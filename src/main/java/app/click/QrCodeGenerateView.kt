/*
 * Moxy view state replays only the latest showMessage when a view reattaches.
 */
package app.click

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface QrCodeGenerateView : MvpView {
    fun showMessage(text: String)
}
