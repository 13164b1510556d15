/*
 * Moxy view for showing a message or a dialog; both commands use AddToEndSingleStrategy, so the
 * last call of each is replayed to a reattached view.
 */
package app.ui.view

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ShowMessageView : MvpView {
    fun showMessage(message: String)
    fun showDialog(title: String?, message: String?)
}
