/*
 * Lists the commands a presenter sends to the ticket list screen: lists, empty state, titles,
 * selection and status. With SkipStrategy, Moxy keeps none of them in its view state, so a view
 * that attaches later does not get them replayed.
 */
package ticket

import app.ride.TripOrder
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface TicketListView : MvpView {
    fun showTickets(tickets: List<TripOrder>)
    fun showEmptyState()
    fun showTitles(titles: HashMap<Int, String>)
    fun showSelectedPosition(position: Int)
    fun showTicketStatus(position: Int, ticket: TripOrder, status: String)
    fun updateTicketStatus(position: Int, ticket: TripOrder, status: String)
    fun showMessage(message: String)
    fun showUpdatedTickets(tickets: List<TripOrder>)
}
