/*
 * Lets the user edit a running order's destination list. onCreate hands the orderId and the
 * parcelled addresses from its arguments to the presenter, and the presenter pushes the list back
 * through showMessages into the adapter. Drags start from the adapter via onDragStart, and the
 * adapter's move and remove callbacks pass raw positions to the presenter. The add button opens
 * address search, and a back press asks the presenter to save rather than closing directly.
 */
package com.gartebex.ui.main.orderProcessing.destinationAddresses

import app.addresses.AddressAdapter as DestinationAddressAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ride.Address2
import app.ride.ClientAddress
import app.view.MessagesView
import app.ui.events.setOnClick
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.touch.DragTouchCallback as DestinationAddressTouchCallback

class ProcessingDestinationAddressFragment : BaseFragment(), MessagesView, DestinationAddressAdapter.AddressAdapterCallback {
  companion object {
    const val INITIAL_INDEX = 0
  }

  @InjectPresenter
  lateinit var presenter: ProcessingDestinationAddressPresenter

  override fun getLayoutId(): Int = R.layout.fragment_destination_addresses

  private val addressAdapter = DestinationAddressAdapter(this)
  /**
   * The touch callback wraps the same adapter the RecyclerView shows, so drags reorder the
   * displayed list.
   */
  private val itemTouchHelper = ItemTouchHelper(DestinationAddressTouchCallback(addressAdapter))

  override fun onAddressSelected(address: Address2) {}

  override fun onDragStart(viewHolder: DestinationAddressAdapter.AddressViewHolder) {
    itemTouchHelper.startDrag(viewHolder)
  }

  override fun showMessages(addresses: List<Address2>, allowDrag: Boolean) {
    // allowDrag comes from isBasicMode in the presenter and decides whether the last item may be
    // removed.
    addressAdapter.lastItemRemovable = allowDrag
    addressAdapter.setItems(ArrayList(addresses))
  }

  override fun onItemRemoved(position: Int) {
    presenter.removeAddress(position)
  }

  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    presenter.moveAddress(fromPosition, toPosition)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments or no "orderId" key the id is 0.
    val orderId = arguments?.getLong("orderId") ?: 0L
    // setOrderData runs only when an "addresses" array exists; any element that is not a
    // ClientAddress throws ClassCastException.
    arguments?.getParcelableArray("addresses")?.let { addressesData ->
      val addresses = ArrayList<ClientAddress>(addressesData.size)
      addressesData.forEach { item ->
        addresses.add(item as ClientAddress)
      }
      presenter.setOrderData(orderId, addresses)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar(view.findViewById<Toolbar>(R.id.toolbar), ::onBackPressed)
    view.findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView).adapter = addressAdapter
    itemTouchHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.fragmentDestinationAddressesRecyclerView))

    view.findViewById<FloatingActionButton>(R.id.fragmentDestinationAddressesAddAddressImageView).setOnClick {
      presenter.openAddressSearch()
    }
  }

  /**
   * Always consumes the back press; the presenter leaves through the router itself.
   */
  override fun onBackPressed(): Boolean {
    presenter.saveChanges()
    return true
  }
}
