/*
 * Shows an order's destination addresses in a RecyclerView and lets the user reorder them by drag,
 * remove them, open one or add a new one. Each of these actions is forwarded to
 * DestinationAddressesPresenter. The presenter sends the list back through showAddresses, which
 * sets the adapter's editable and lastItemRemovable flags before its items. The adapter calls back
 * into this fragment, and drags start on the same ItemTouchHelper that is attached to the list.
 */
package com.gartebex.ui.main.orderCreation.destinationAddresses

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.events.setOnClick
import app.addresses.AddressAdapter
import j7.DestinationAddressesView
import app.touch.DragTouchCallback as ItemTouchCallback
import kotlinx.android.synthetic.main.fragment_destination_addresses.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import java.util.ArrayList
import app.ride.Address2
import com.gartebex.ui.common.base.BaseFragment

class DestinationAddressesFragment : BaseFragment(), DestinationAddressesView,
    AddressAdapter.AddressAdapterCallback {

    @InjectPresenter
    lateinit var presenter: DestinationAddressesPresenter

    /**
     * The binder in this package calls this to obtain the instance, which it then writes back into
     * presenter.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    override fun getLayoutId() = R.layout.fragment_destination_addresses

    private val addressAdapter = AddressAdapter(this)

    /**
     * Built over the same adapter that the list shows, so drag moves reach it; onDragStart reuses
     * this instance, which acts only once attached in onViewCreated.
     */
    private val itemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(ItemTouchCallback(addressAdapter))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(toolbar) { activity?.onBackPressed() }
        fragmentDestinationAddressesRecyclerView.adapter = addressAdapter
        itemTouchHelper.attachToRecyclerView(fragmentDestinationAddressesRecyclerView)
        setOnClick(fragmentDestinationAddressesAddAddressImageView) {
            presenter.openNewAddress()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showAddresses(addresses: List<Address2>, isEditable: Boolean, isBasicMode: Boolean) {
        addressAdapter.apply {
            editable = isEditable
            lastItemRemovable = isBasicMode
            // The addresses are copied into a new ArrayList, so the adapter receives its own
            // mutable list rather than the caller's.
            setItems(ArrayList(addresses));
        }
    }

    override fun onDragStart(holder: AddressAdapter.AddressViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    /**
     * Adapter positions are passed unchanged to the presenter, which hands them to
     * SessionStorage.setCounter.
     */
    override fun onItemMoved(first: Int, second: Int) {
        presenter.moveAddress(first, second)
    }

    override fun onAddressSelected(selectedAddress: Address2) {
        presenter.editAddress(selectedAddress)
    }

    override fun onItemRemoved(position: Int) {
        presenter.removeAddress(position)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
