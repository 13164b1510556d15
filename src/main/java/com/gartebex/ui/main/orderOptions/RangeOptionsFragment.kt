/*
 * Shows the order options as a checkable list together with a comment field, and sends checkbox
 * changes and comment edits to RangeOptionsPresenter. The presenter calls back through the view
 * methods to fill the list and the comment, toggle the clear icon and hide the keyboard. Pressing
 * back does not leave the screen directly; it asks the presenter to confirm, which saves and then
 * exits.
 */
package com.gartebex.ui.main.orderOptions

import android.os.Bundle
import android.view.View
import app.ui.events.addAfterTextChangedListener
import app.ui.events.hideSoftKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.fragment_range_options.*
import l7.OptionsAdapter
import l7.RangeOptionsView
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.ride.OrderOption
import com.gartebex.ui.common.base.BaseFragment

class RangeOptionsFragment : BaseFragment(), RangeOptionsView {

    @InjectPresenter
    lateinit var presenter: RangeOptionsPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    override fun getLayoutId() = R.layout.fragment_range_options

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnClick(rangeOptionsEditCloseImageView) {
            // Routed through the presenter's viewState, which in turn calls clearCommentText on
            // this fragment.
            presenter.viewState.clearCommentText()
        }
        rangeOptionsEditText.addAfterTextChangedListener {
            presenter.onCommentChanged(it)
        }
        setupToolbar(toolbar) { activity?.onBackPressed() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each row's toggle reaches setOptionChecked with the option id and its new state. Nested
     * scrolling is off, and the view cache is sized to the item count so that every row's view can
     * stay cached instead of being rebound.
     */
    override fun showOptions(sign: String, optionsOrder: List<OrderOption>) {
        val ordersAdapter = OptionsAdapter(optionsOrder, sign
        ) { optionId, isSelected ->
            presenter.setOptionChecked(optionId, isSelected)
        }
        with(contOptionRecyclerView) {
            isNestedScrollingEnabled = false
            adapter = ordersAdapter
            setHasFixedSize(true)
            setItemViewCacheSize(ordersAdapter.itemCount)
        }
    }

    override fun showCloseButton() {
        setHidden(rangeOptionsEditCloseImageView, true)
    }

    override fun hideCloseButton() {
        show(rangeOptionsEditCloseImageView)
    }

    override fun showComment(commentOrder: String) {
        rangeOptionsEditText.setText(commentOrder)
    }

    override fun clearCommentText() {
        rangeOptionsEditText.text.clear()
    }

    /**
     * Always consumes the back press; the screen closes only through confirm, which saves the
     * options first.
     */
    override fun onBackPressed(): Boolean {
        presenter.confirm()
        return true
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun hideKeyboard() {
        rangeOptionsEditText.hideSoftKeyboard()
    }
}
