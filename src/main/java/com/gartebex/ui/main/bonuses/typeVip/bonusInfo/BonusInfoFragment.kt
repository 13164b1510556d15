/*
 * Builds the bonus information screen from fragment_bonuses_info. A toolbar's back action goes to
 * the presenter, and a horizontal carousel of BonusInfoAdapter pages gets a scrolling page
 * indicator, PageSnapHelper and item dividers. All wiring happens in onViewCreated, after the view
 * exists. The presenter field is filled by Moxy through the generated binder before use.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import app.bonus.BonusInfoAdapter
import app.bonus.PageSnapHelper
import md.taxiclub.client.R
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class BonusInfoFragment : BaseFragment(), MvpView {

    override fun getLayoutId(): Int = R.layout.fragment_bonuses_info

    @InjectPresenter
    lateinit var presenter: BonusInfoPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // The back action only forwards to the presenter, which asks the router to exit.
        setupToolbar(toolbar, getToolbarIcon()) { presenter.goBack() }

        requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler).run {
            this.removeAllViews()
            // Items run horizontally and are not reversed. The layout manager and adapter are set
            // before the indicator and snap helper below attach to this same recycler.
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = BonusInfoAdapter()
        }

        // The indicator tracks the recycler found by the same id, so it follows the adapter
        // assigned above.
        requireView().findViewById<ScrollingPagerIndicator>(R.id.bonusInfoIndicator)
            .attachToPager(requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler), RecyclerViewAttacher())

        PageSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler))

        requireView().findViewById<RecyclerView>(R.id.bonusInfoRecycler).run {
            val recyclerView = this
            // The divider is drawn between horizontally laid-out items.
            DividerItemDecoration(recyclerView.context, RecyclerView.HORIZONTAL)
                .apply {
                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.bonus_info_selector
                    )
                    // If the drawable can't be loaded, getDrawable returns null and no divider
                    // decoration is added at all.
                    drawable?.let {
                        this.setDrawable(it)
                        addItemDecoration(this)
                    }
                }
        }
    }

}
