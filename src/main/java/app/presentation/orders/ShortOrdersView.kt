/*
 * Moxy view contract for a short order list; by default the latest showOrders call is replayed to
 * a re-attached view.
 */
package app.presentation.orders

import app.ride.ShortOrderInfo
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ShortOrdersView : MvpView {

    fun showOrders(orders: List<ShortOrderInfo>, listener: (ShortOrderInfo) -> Unit)

    /**
     * Skipped, so it is not replayed after re-attach.
     */
    @StateStrategyType(SkipStrategy::class)
    fun showEmptyState()
}
