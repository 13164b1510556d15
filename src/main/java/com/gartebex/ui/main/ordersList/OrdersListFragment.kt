/*
 * Shows the user's short order list in a RecyclerView and forwards taps and pull-to-refresh to the
 * Moxy-injected OrdersListPresenter. The presenter calls showOrders with the list and a per-item
 * click action, and it calls showEmptyState, which only stops the refresh spinner. The hosting
 * MainActivity's drawer is enabled between onStart and onStop, and the toolbar menu button opens
 * it.
 */
package com.gartebex.ui.main.ordersList

import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import com.gartebex.ui.main.MainActivity
import app.ui.events.setOnClick
import kotlinx.android.synthetic.main.fragment_home_screen.*
import md.taxiclub.client.R
import app.ride.ShortOrderInfo
import moxy.presenter.InjectPresenter
import app.presentation.orders.ShortOrdersAdapter
import app.presentation.orders.ShortOrdersView

class OrdersListFragment : BaseFragment(), ShortOrdersView {

    @InjectPresenter
    lateinit var presenter: OrdersListPresenter

    override fun getLayoutId(): Int = R.layout.fragment_home_screen

    override fun showOrders(shortOrderInfoList: List<ShortOrderInfo>, parameterizedAction: (ShortOrderInfo) -> Unit) {
        // Each call builds a new adapter, so the whole list is replaced rather than updated in
        // place.
        ordersListRecyclerView.adapter = ShortOrdersAdapter(shortOrderInfoList, parameterizedAction)
    }

    override fun showEmptyState() {
        // The presenter calls this on every result and on errors, so it marks the end of a refresh
        // rather than only an empty list.
        ordersListSwipeLayout.isRefreshing = false
    }

    /**
     * Enables the drawer only while this screen is visible, and onStop turns it off again. The
     * cast throws if any activity other than MainActivity hosts the fragment.
     */
    override fun onStart() {
        super.onStart()
        (activity as MainActivity).setDrawerEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        (activity as MainActivity).setDrawerEnabled(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setupToolbar(R.drawable.ic_menu) {
            openDrawer()
        }

        ordersListAddOrderImageView.setOnClick {
            presenter.navigateToOrderCreation()
        }

        // The presenter ignores this while its isLoading flag is set.
        ordersListSwipeLayout.setOnRefreshListener {
            presenter.refreshOrders()
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }

    // The menu button opens the activity's sliding menu
    private fun openDrawer() {
        // Finds the drawer by id in the activity's layout and slides it in from the start edge.
        requireActivity().findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.activityMainDrawerLayout)
            .openDrawer(androidx.core.view.GravityCompat.START)
    }
}
