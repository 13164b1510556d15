/*
 * Lets the user edit the flat, entrance and comment details for an address, either of an existing
 * order given by id or of an address passed in directly. The arguments read in onCreate choose
 * which mode the presenter runs in. The presenter then pushes the address name and current details
 * into the fields. The Done and add-to-my-addresses buttons read the three fields back through
 * collectAddressDetails. Back, from the toolbar or the system, goes to presenter.navigateAfterSave
 * instead of the default pop.
 */
package com.gartebex.ui.main.addressDetails

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import app.ride.ClientAddress
import app.ui.events.hideKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.showToastFromResource

import addressview.AddressDetailsEditView

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter

import com.gartebex.ui.common.base.BaseFragment

class AddressDetailsEditFragment : BaseFragment(), AddressDetailsEditView {
    @InjectPresenter
    lateinit var presenter: AddressDetailsEditPresenter

    override fun getLayoutId(): Int = R.layout.fragment_address_details_edit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        // getLong returns 0 when the key is absent, so 0 means no order; an order id wins over a
        // client address if both are given.
        val orderId = args.getLong(ARG_ORDER_ID)
        val clientAddress = args.getParcelable<ClientAddress>(ARG_CLIENT_ADDRESS)
        if (orderId != 0L) {
            presenter.setOrderId(orderId)
        } else if (clientAddress != null) {
            presenter.setClientAddress(clientAddress)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithIcon(getCachedView(R.id.toolbar) as Toolbar, R.drawable.ic_arrow_back_white_24dp) { presenter.navigateAfterSave() }
        (getCachedView(R.id.addressDetailsEditDoneTextView) as TextView).bringToFront()
        (getCachedView(R.id.addressDetailsEditDoneTextView) as TextView).setOnClick {
            presenter.saveAddressDetails(collectAddressDetails())
        }
        (getCachedView(R.id.addressDetailsEditAddToMyAddressTextView) as TextView).setOnClick {
            presenter.addToMyAddresses(collectAddressDetails())
        }

    }

    override fun onBackPressed(): Boolean {
        presenter.navigateAfterSave()
        // Returning true marks the back press as handled, leaving navigation entirely to the
        // presenter.
        return true
    }


    override fun showAddedToMyAddress() {
        showToastFromResource(R.string.address_saved_to_my_address)
    }

    override fun showAddressDetails(addressDetails: ClientAddress.Details) {
        (getCachedView(R.id.addressDetailsFlatNumberEditText) as AppCompatEditText).setText(addressDetails.flat ?: "")
        (getCachedView(R.id.addressDetailsFrontDoorNumberEditText) as AppCompatEditText).setText(addressDetails.entrance ?: "")
        (getCachedView(R.id.addressDetailsCommentEditText) as AppCompatEditText).setText(addressDetails.comment ?: "")
    }

    override fun showAddToMyAddressButton() {
        (getCachedView(R.id.addressDetailsEditAddToMyAddressTextView) as TextView).setHidden(true)
    }

    override fun showAddressName(addressName: String) {
        (getCachedView(R.id.addressDetailsEditAddressTextView) as TextView).text =
            if (addressName.isEmpty()) getString(R.string.point_to_maps) else addressName
    }

    override fun hideKeyboard() {
        view?.let { hideKeyboard(it) }
    }

    private fun collectAddressDetails(): ClientAddress.Details {
        // Values are passed positionally in front-door, flat, comment order, so this must follow
        // the Details constructor's parameter order.
        val details = ClientAddress.Details(
            (getCachedView(R.id.addressDetailsFrontDoorNumberEditText) as AppCompatEditText).text.toString(),
            (getCachedView(R.id.addressDetailsFlatNumberEditText) as AppCompatEditText).text.toString(),
            (getCachedView(R.id.addressDetailsCommentEditText) as AppCompatEditText).text.toString()
        )
        return details
    }
    companion object {
        private const val ARG_ORDER_ID = "orderId"
        private const val ARG_CLIENT_ADDRESS = "clientAddress"
    }

    private val viewCache = mutableMapOf<Int, View>()
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Null lookups return early and are not cached; viewCache is emptied in onDestroyView.
     */
    fun getCachedView(id: Int): View? = viewCache.getOrPut(id) { view?.findViewById(id) ?: return null}
}
