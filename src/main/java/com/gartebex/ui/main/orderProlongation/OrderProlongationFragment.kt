/*
 * Shows a ride order's route summary and a period picker for prolonging it. onCreate passes the
 * RideOrder from its arguments to the presenter, which calls showAddresses. That method labels the
 * first address and a condensed preview of the rest, and formatAddress builds each label. The
 * recycler gets a ProlongationAdapter with a snap helper and selection and scroll handlers, and
 * both the delete-route button and the back press end in prolongOrder.
 */
package com.gartebex.ui.main.orderProlongation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartebex.ui.common.base.BaseFragment
import app.ride.Address2
import app.ride.RideOrder
import app.ui.events.setHidden
import app.ui.events.setOnClick
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter
import app.ui.prolongation.ProlongationAdapter
import app.ui.prolongation.ProlongationView

class OrderProlongationFragment : BaseFragment(), ProlongationView {
  companion object {
    const val INITIAL_INDEX = 0
  }

  @InjectPresenter
  lateinit var presenter: OrderProlongationPresenter

  override fun getLayoutId(): Int = R.layout.fragment_order_prolongation

  /**
   * Short format uses formattedLine, otherwise streetLine. A non-blank district from
   * aliasComponent is appended, so "Main 5" with "Center" gives "Main 5 (Center)". A blank result
   * falls back to the point_to_maps string.
   */
  private fun formatAddress(address: Address2, needShortFormat: Boolean): String {
    val textBuilder = StringBuilder()
    if (needShortFormat) {
      textBuilder.append(address.formattedLine)
    } else {
      textBuilder.append(address.streetLine)
    }

    val districtName = address.aliasComponent?.name
    if(!textBuilder.isBlank() && districtName != null && !districtName.isBlank()) {
      textBuilder.append(" ($districtName)")
    }

    if (textBuilder.isBlank()) {
      textBuilder.append(getString(R.string.point_to_maps))
    }

    return textBuilder.toString()
  }

  override fun showAddresses(route: List<Address2>) {
    // Short format is used for every label when the route spans more than one distinct
    // finestComponent name, with null counting as one value.
    val districts = route.map { it.finestComponent?.name }.toSet()
    val needShortFormat = districts.size > 1

    requireView().findViewById<TextView>(R.id.orderProlongationFirstAddressTextView).apply {
      // route must not be empty, since first() throws on an empty list.
      text = formatAddress(route.first(), needShortFormat)
    }

    val remainderAddresses = route.subList(1, route.size)
    var secondAddressTextPreview: String? = ""
    if (remainderAddresses.isNotEmpty()) {
      secondAddressTextPreview = formatAddress(remainderAddresses[0], needShortFormat)
      val lastSecondAddress = formatAddress(remainderAddresses.last(), needShortFormat)
      // For remainders B, C, D the preview is "B → ... → D"; for B, C it is "B → C"; for B alone
      // it is just "B".
      if (remainderAddresses.size >= 3) {
        secondAddressTextPreview += " → ... → $lastSecondAddress"
      } else if (remainderAddresses.size == 2) {
        secondAddressTextPreview += " → $lastSecondAddress"
      }
    }

    // The preview is empty only when the route has a single address, so the second-row views are
    // hidden.
    if (secondAddressTextPreview.isNullOrEmpty()) {
      requireView().findViewById<View>(R.id.orderProlongationSecondAddressFrameView).setHidden(true)
      requireView().findViewById<TextView>(R.id.orderProlongationSecondAddressNumberTextView).setHidden(true)
      requireView().findViewById<TextView>(R.id.orderProlongationSecondAddressTextView).setHidden(true)
    } else {
      requireView().findViewById<TextView>(R.id.orderProlongationSecondAddressTextView).text = secondAddressTextPreview
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      it.getParcelable<RideOrder>("orderProlongationData")?.let { rideOrder ->
        presenter.setOrderInfo(rideOrder)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    view.findViewById<RecyclerView>(R.id.orderProlongationRecyclerView)?.let { recyclerView ->
      ProlongationAdapter(
        PeriodSelectedHandler(this),
        ScrollToPositionHandler(recyclerView, this)
      ).apply {
        attachSnapHelper(recyclerView)
        recyclerView.adapter = this
      }
    }

    view.findViewById<Button>(R.id.orderProlongationDeleteRouteButton).setOnClick {
      presenter.prolongOrder(0)
    }
  }

  override fun onBackPressed(): Boolean {
    presenter.prolongOrder(5)
    return true
  }
}
