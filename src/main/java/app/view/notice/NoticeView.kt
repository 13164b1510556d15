/*
 * Declares a Moxy view for showing a notice string; only the latest showNotice call is replayed to
 * a reattached view.
 */
package app.view.notice

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface NoticeView : MvpView {
    fun showNotice(notice: String)
}
