/*
 * Moxy view contract for showing either a message or an empty state.
 */
package app.ui.listeners

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy applies these commands only while a view is attached and does not keep them for
 * replay.
 */
@StateStrategyType(SkipStrategy::class)
interface MessageView : MvpView {

    fun showMessage(message: String)

    fun showEmptyState()

}
