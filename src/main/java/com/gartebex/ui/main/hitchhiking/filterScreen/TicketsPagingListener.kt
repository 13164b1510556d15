/*
 * Links paging of the tickets list to the fragment's presenter, so each page request calls
 * loadTickets.
 */
package com.gartebex.ui.main.hitchhiking.filterScreen

import com.gartebex.ui.customView.PagingRecyclerView

class TicketsPagingListener(private val fragment: HitchhikingFilterFragment) :
    PagingRecyclerView.PagingListener {

    override fun onLoadFinished() {}

    /**
     * The page number is not forwarded; loadTickets is called without it.
     */
    override fun onPageRequested(page: Int) {
        fragment.presenter.loadTickets()
    }
}
