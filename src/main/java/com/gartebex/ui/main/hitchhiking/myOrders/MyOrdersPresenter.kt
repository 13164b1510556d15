/*
 * Drives a screen that lists a user's hitchhike orders, with active ones first and closed history
 * after. On first attach it loads the active orders, which replace the shared tickets list and tab
 * titles and then trigger the first page of closed orders. Later pages use the last order's id as
 * the cursor. A null driverId marks an entry as active.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.content.Context
import com.gartebex.ui.common.base.BasePresenter
import com.gartebex.ui.navigation.HitchhikingEditTicketScreen
import app.data.remote.MarkerContract
import app.data.remote.HitchhikeApi
import md.taxiclub.client.R
import app.ride.OrderDetails
import app.ride.OrderRequest
import app.ride.TripOrder
import moxy.InjectViewState
import ru.terrakok.cicerone.Router
import ticket.TicketListView
import app.data.remote.currentServiceName

@InjectViewState
class MyOrdersPresenter(
    private val router: Router,
    private val context: Context,
    private val hitchhikingUseCase: HitchhikeApi,
    private val userSettings: MarkerContract
) :
    BasePresenter<TicketListView>() {

  /**
   * Holds the active orders followed by every closed page loaded so far; positions passed to
   * removeTicketAt index into this list.
   */
  private val tickets = ArrayList<TripOrder>()
  private val tabTitles = HashMap<Int, String>()

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.showMessage(userSettings.currentServiceName)
    loadTickets()
  }

  /**
   * A successful fetch replaces the whole list through mapActiveTickets, which then reloads the
   * closed history.
   */
  fun loadTickets() {
    subscribeSingle(
        http = hitchhikingUseCase.getClientTickets(),
        onNext = { list: List<OrderRequest> -> mapActiveTickets(this, list) },
        onError = { error: Throwable -> timber.log.Timber.e(error) })
  }

  fun goBack() {
    router.exit()
  }

  /**
   * Success reloads the full list instead of editing it in place.
   */
  fun deleteOrder(position: Int, ticket: TripOrder) {
    subscribeCompletable(
        http = hitchhikingUseCase.deleteHitchhikeOrder(ticket.orderId),
        onError = OrderDeleteErrorLogger,
        onNext = { loadTickets() })
  }

  fun openActiveTicketEdit(ticket: TripOrder) {
    router.replaceScreen(HitchhikingEditTicketScreen(ticket))
  }

  fun openClosedTicketEdit(ticket: TripOrder) {
    router.replaceScreen(HitchhikingEditTicketScreen(ticket))
  }

  /**
   * Closed tickets, which have a driverId, go to showTicketStatus; active ones go to
   * updateTicketStatus.
   */
  fun showTicketDetails(position: Int, ticket: TripOrder) {
    if (ticket.driverId != null) {
      viewState.showTicketStatus(position, ticket, userSettings.currentServiceName)
    } else {
      viewState.updateTicketStatus(position, ticket, userSettings.currentServiceName)
    }
  }

  /**
   * Fetches the next 10 closed orders after the last loaded id, and does nothing while the list is
   * empty.
   */
  fun loadMoreTickets() {
    if (!tickets.isEmpty()) {
      tickets.last().run {
        val lastId = orderId
        subscribeSingle(
            http = hitchhikingUseCase.getHistoryTickets(lastId, 10),
            onNext = ClosedTicketsLoadHandler(this@MyOrdersPresenter),
            onError = MyOrdersErrorHandler(this@MyOrdersPresenter))
      }

    }
  }

  companion object {
    /**
     * Active requests get a null driverId, which marks them as active.
     */
    fun mapActiveTickets(presenter: MyOrdersPresenter, it: List<OrderRequest>) {
      val updatedTickets = it.map { request ->
        TripOrder(
            orderId = request.orderId, timestamp = request.userId, driverId = null,
            origin = request.origin, eta = request.duration,
            destination = request.destination, desiredDateTime = request.desiredDateTime,
            cost = request.cost, comment = request.note,
            promoCode = request.tag)
      }
      // Keys are the index where each section starts: with 3 active orders the titles become 0 for
      // active and 3 for closed, so the second key must be set after addAll.
      presenter.tabTitles.clear()
      presenter.tickets.clear()
      presenter.tabTitles[presenter.tickets.size] = presenter.context.getString(R.string.active)
      presenter.tickets.addAll(updatedTickets)
      presenter.tabTitles[presenter.tickets.size] = presenter.context.getString(R.string.closed)
      presenter.viewState.showTickets(updatedTickets)
      presenter.viewState.showTitles(presenter.tabTitles)
      // The first closed page, with a null cursor, is requested only once the active orders are in
      // place.
      presenter.subscribeSingle(
          http = presenter.hitchhikingUseCase.getHistoryTickets(null, 10),
          onNext = ClosedTicketsLoadHandler(presenter),
          onError = MyOrdersErrorHandler(presenter))
    }

    fun mapClosedTickets(
        presenter: MyOrdersPresenter,
        list: List<OrderDetails>
    ) {
      // Closed orders reuse orderId as driverId, which is the field that showTicketDetails and
      // deleteHistoryOrder test.
      val updatedTickets = list.map { order ->
        TripOrder(
            orderId = order.orderId,
            timestamp = order.version,
            driverId = order.orderId,
            origin = order.origin,
            eta = order.deadline,
            destination = order.destination,
            desiredDateTime = order.desiredDateTime,
            cost = order.cost,
            promoCode = order.tag,
            comment = order.note
        )
      }
      // Appends each page to the list; showEmptyState is called after every page, whatever its
      // size.
      presenter.tickets.addAll(updatedTickets)
      presenter.viewState.showUpdatedTickets(updatedTickets)
      presenter.viewState.showEmptyState()
    }

    /**
     * index must be a valid position in tickets, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeTicketAt(presenter: MyOrdersPresenter, index: Int) {
      presenter.tickets.removeAt(index)
      presenter.viewState.showSelectedPosition(index)
    }
  }

  fun deleteHistoryOrder(position: Int, ticket: TripOrder) {
    // Only tickets with a driverId can be deleted; that id, converted to Long, goes to the API,
    // and success removes just that one row.
    ticket.driverId?.also {
      subscribeCompletable(
          onNext = { removeTicketAt(this, position) },
          onError = HistoryDeleteErrorLogger,
          http = hitchhikingUseCase.deleteHitchhikeHistoryOrder(it.toLong())
      )
    }
  }
}
