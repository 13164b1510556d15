/*
 * Shows an order's selectable options in a list and passes every change to the Moxy presenter. The
 * order data comes from the fragment arguments at creation, the presenter sends it back through
 * showOptions, and each toggle goes to updateOptionSelection.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import l7.OptionsAdapter as OrderOptionsAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import md.taxiclub.client.R
import app.ride.OrderOption
import app.ride.OptionsWithOrderId
import moxy.presenter.InjectPresenter
import views.EditOrderOptionsView

class EditOrderOptionsFragment : BaseFragment(), EditOrderOptionsView {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    @InjectPresenter
    lateinit var presenter: EditOrderOptionsPresenter
    override fun getLayoutId(): Int = R.layout.fragment_edit_order_options

    /**
     * Each call installs a new adapter; requireView throws if this runs before the view exists or
     * after it is destroyed.
     */
    override fun showOptions(sign: String,optionsOrder: List<OrderOption>) {
        requireView().findViewById<RecyclerView>(R.id.fragmentEditOrderOptionsOptionRecyclerView).adapter = OrderOptionsAdapter(optionsOrder, sign) { optionId, isChecked ->
            presenter.updateOptionSelection(optionId, isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or this key are absent, the presenter receives no data.
        arguments?.getParcelable<OptionsWithOrderId>("dataToChangeOptions")?.let { data ->
            presenter.setOrderOptionsData(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.rangeOptionsToolbarContainerView).let {
            setupToolbar(it) { onBackPressed() }
        }
    }

    /**
     * Returning true marks the back press as handled, so leaving always goes through the
     * presenter's navigation.
     */
    override fun onBackPressed(): Boolean {
        presenter.navigateToOrderProcessing()
        return true
    }
}
