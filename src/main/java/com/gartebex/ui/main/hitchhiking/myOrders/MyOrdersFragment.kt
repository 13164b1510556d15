/*
 * Shows the user's trip orders in a paging, pull-to-refresh list and opens a detail dialog for a
 * tapped order. The presenter drives the screen through the TicketListView callbacks: showTickets
 * replaces the list, showUpdatedTickets appends a page, and showSelectedPosition removes a row.
 * showTicketStatus and updateTicketStatus each fill one of two reused dialogs and show it. The
 * dialogs' delete and edit buttons go through companion handlers that dismiss the dialog, clear
 * its opened flag and pass the order to the presenter.
 */
package com.gartebex.ui.main.hitchhiking.myOrders

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.customView.PagingRecyclerView
import dialog.RouteController
import dialog.TagsController
import app.ui.events.formatLocalDateTime
import app.ui.events.formatPrice
import app.ui.events.show2
import kotlinx.android.synthetic.main.fragment_my_orders.*
import md.taxiclub.client.R
import app.ride.TripOrder
import moxy.presenter.InjectPresenter
import ticket.TicketAdapter
import ticket.TicketListView
import ticket.TitleItemDecoration

class MyOrdersFragment : BaseFragment(), TicketListView {

  @InjectPresenter
  lateinit var presenter: MyOrdersPresenter

  override fun getLayoutId(): Int = R.layout.fragment_my_orders
  private val activeTicketDialog = TagsController()
  private val closedTicketDialog = RouteController()
  private var itemDecoration: TitleItemDecoration? = null
  /**
   * Starts with an empty mutable list that later callbacks append to and remove from in place. A
   * row tap forwards the row index and order to the presenter.
   */
  private val ticketsAdapter =
      TicketAdapter(ArrayList()) { index, ticket ->
        presenter.showTicketDetails(index, ticket)
      }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar(toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.goBack() }
    toolbar.setBackgroundResource(R.drawable.bg_my_address_gradient)
    toolbarTitleTextView.show2()
    toolbarTitleTextView.setText(R.string.my_orders)
    fragmentMyOrdersPagingRecyclerView.setAdapter(ticketsAdapter)
    // Colours and the refresh listener are set only while a context is attached. A refresh reloads
    // through the presenter, and showTickets later clears the spinner.
    context?.also {
      val color = ContextCompat.getColor(it, R.color.colorPrimary)
      fragmentMyOrdersSwipeRefreshLayout.setColorSchemeColors(color)
      fragmentMyOrdersSwipeRefreshLayout.setOnRefreshListener {
        presenter.loadTickets()
      }
    }
  }

  override fun showTickets(tickets: List<TripOrder>) {
    // Stops the pull-to-refresh spinner once data arrives, so a reload started by a swipe ends
    // here.
    fragmentMyOrdersSwipeRefreshLayout.isRefreshing = false
    ticketsAdapter.updateTickets(tickets)
  }

  override fun showEmptyState() {
    // Paging starts only after this callback. The requested page number is ignored and the
    // presenter's loadMoreTickets picks what to fetch.
    fragmentMyOrdersPagingRecyclerView.setPagingListener(object : PagingRecyclerView.PagingListener {
      override fun onLoadFinished() {}
      override fun onPageRequested(page: Int) = presenter.loadMoreTickets()
    })
  }

  override fun showTitles(listTitles: HashMap<Int, String>) {
    // The decoration is attached only on the first call, and later title maps are ignored.
    if (itemDecoration == null) {
      itemDecoration = TitleItemDecoration(listTitles)
      fragmentMyOrdersPagingRecyclerView.addItemDecoration(TitleItemDecoration(listTitles))
    }
  }

  override fun showSelectedPosition(position: Int) {
    // Removes the row and animates only that removal. The position must be inside the current
    // list, or removeAt throws.
    ticketsAdapter.tickets.removeAt(position)
    ticketsAdapter.notifyItemRemoved(position)
  }

  override fun showTicketStatus(position: Int, ticket: TripOrder, currencySign: String) {
    // The dialog instance is reused, so every field is set again on each tap before it is shown.
    activeTicketDialog.setPrice("${formatPrice(ticket.cost)}$currencySign")
    activeTicketDialog.setRoute("${ticket.origin} - ${ticket.destination}")
    activeTicketDialog.setPromoCode(ticket.promoCode.orEmpty())
    ticket.comment?.also { activeTicketDialog.setComment(it) }
    activeTicketDialog.setTicket(ticket)
    activeTicketDialog.setDate(formatLocalDateTime(context, ticket.desiredDateTime))
    activeTicketDialog.setOnDeleteListener {
      // Position is captured when the dialog opens. The holder is null if that row is off screen,
      // and then the pulse animation is skipped.
      val deletingTicketView =
          fragmentMyOrdersPagingRecyclerView.findViewHolderForAdapterPosition(position) as TicketAdapter.TicketViewHolder?
      deletingTicketView?.playPulseAnimation()
      handleActiveTicketDelete(this, position, it)
    }
    activeTicketDialog.setOnEditListener {
      handleActiveTicketEdit(this, it)
    }

    // DialogFragment.show commits asynchronously, so isAdded can still be false after a quick
    // second tap. The opened flag is set before show so that such a repeat call is skipped.
    if (!activeTicketDialog.isAdded &&
        !activeTicketDialog.isVisible &&
        !activeTicketDialog.isOpened()) {
      activeTicketDialog.setOpened(true)
      activeTicketDialog.show(childFragmentManager, null)
    }
  }

  override fun updateTicketStatus(position: Int, ticket: TripOrder, currencySign: String) {
    closedTicketDialog.setPrice("${formatPrice(ticket.cost)}$currencySign")
    closedTicketDialog.setRoute("${ticket.origin} - ${ticket.destination}")
    closedTicketDialog.setPromoCode(ticket.promoCode.orEmpty())
    ticket.comment?.also { closedTicketDialog.setComment(it) }
    closedTicketDialog.setTicket(ticket)
    closedTicketDialog.setDate(formatLocalDateTime(context, ticket.desiredDateTime))

    closedTicketDialog.setOnDeleteListener {
      val deletingTicketView =
          fragmentMyOrdersPagingRecyclerView.findViewHolderForAdapterPosition(position) as TicketAdapter.TicketViewHolder?
      deletingTicketView?.playPulseAnimation()
      handleClosedTicketDelete(this, position, it)
    }

    closedTicketDialog.setOnEditListener {
      handleClosedTicketEdit(this, it)
    }
    if (!closedTicketDialog.isAdded &&
        !closedTicketDialog.isVisible &&
        !closedTicketDialog.isOpened()) {
      closedTicketDialog.setOpened(true)
      closedTicketDialog.show(childFragmentManager, null)
    }
  }

  override fun showMessage(currencySign: String) {
    // Stores the sign for rows bound later and does not rebind rows already on screen.
    ticketsAdapter.currencySign = currencySign
  }

  override fun showUpdatedTickets(tickets: List<TripOrder>) {
    ticketsAdapter.tickets.addAll(tickets)
    // The range starts after the old items. For example, 10 existing plus 5 new gives size 15, so
    // the insert covers start 10 and count 5. This must run after addAll.
    ticketsAdapter.notifyItemRangeInserted(ticketsAdapter.tickets.size - tickets.size, tickets.size)
    // An empty page does not call finishLoading.
    if (tickets.isNotEmpty())
      fragmentMyOrdersPagingRecyclerView?.finishLoading()
  }

  companion object {

    const val defaultIndex = 0

    /**
     * Each handler does nothing for a null order. Otherwise it dismisses the dialog and clears its
     * opened flag, so the guard before show lets it open again, and then calls the presenter.
     */
    fun handleClosedTicketDelete(fragment: MyOrdersFragment, position: Int, ticket: TripOrder?) {
      ticket?.also {
        fragment.closedTicketDialog.dismiss()
        fragment.closedTicketDialog.setOpened(false)
        fragment.presenter.deleteOrder(position, it)
      }
    }

    fun handleActiveTicketDelete(fragment: MyOrdersFragment, position: Int, ticket: TripOrder?) {
      ticket?.also {
        fragment.activeTicketDialog.dismiss()
        fragment.activeTicketDialog.setOpened(false)
        fragment.presenter.deleteHistoryOrder(position, it)
      }
    }

    fun handleClosedTicketEdit(fragment: MyOrdersFragment, ticket: TripOrder?) {
      ticket?.also {
        fragment.closedTicketDialog.dismiss()
        fragment.closedTicketDialog.setOpened(false)
        fragment.presenter.openActiveTicketEdit(it)
      }
    }

    fun handleActiveTicketEdit(fragment: MyOrdersFragment, ticket: TripOrder?) {
      ticket?.also {
        fragment.activeTicketDialog.dismiss()
        fragment.activeTicketDialog.setOpened(false)
        fragment.presenter.openClosedTicketEdit(it)
      }
    }
  }
}
