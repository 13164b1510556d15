/*
 * Shows order history in a RecyclerView filled from presenter.orders, and sends item clicks to
 * presenter.showOrderDetails. Through HistoryView the presenter makes showProgress redraw the
 * whole list, hideProgress show a network error toast and removeItem animate one removal.
 */
package com.gartebex.ui.main.history

import android.os.Bundle
import android.view.View
import app.ui.events.showToastFromResource
import kotlinx.android.synthetic.main.fragment_history.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import com.gartebex.ui.common.base.BaseFragment
import app.history.HistoryAdapter
import app.history.HistoryView

class HistoryFragment : BaseFragment(), HistoryView {

    @InjectPresenter
    lateinit var presenter: HistoryPresenter

    /**
     * The lambda reads presenter only when an item is clicked, so the lateinit field may still be
     * unset at this point.
     */
    private val adapter = HistoryAdapter { presenter.showOrderDetails(it) }.apply {
        setHasStableIds(true)
    }

    override fun getLayoutId() = R.layout.fragment_history

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbar) {
            activity?.onBackPressed()
        }
        with(fragmentHistoryRecyclerView) {
            // setOrders reads presenter.orders here, so the presenter must already be bound when
            // the view is created.
            adapter = this@HistoryFragment.adapter.apply { setOrders(presenter.orders) }
            setHasFixedSize(true)
            addOnScrollListener(LoadMoreScrollListener(this@HistoryFragment))
        }
    }

    override fun showProgress() {
        adapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        showToastFromResource(R.string.error_network)
    }

    override fun removeItem(position: Int) = adapter.notifyItemRemoved(position)
}
