/*
 * Address details screen: it takes a MyAddress from the fragment arguments, hands it to the
 * presenter, renders it when the presenter calls showAddress, and sends the four edited text
 * fields back to the presenter on Done. The presenter has to get the address in onCreate so that
 * it is already set when the view attaches and showAddress is triggered.
 */
package com.gartebex.ui.main.myAddresses.details

import android.os.Bundle
import android.view.View

import app.ride.MyAddress
import app.ui.events.hideKeyboard
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show

import addressdetails.MyAddressDetailsView
import addressdetails.ToolbarBackClickListener

import kotlinx.android.synthetic.main.fragment_my_address_details.*

import md.taxiclub.client.R

import moxy.presenter.InjectPresenter

import com.gartebex.ui.common.base.BaseFragment

class MyAddressDetailsFragment : BaseFragment(), MyAddressDetailsView {
    @InjectPresenter
    lateinit var presenter: MyAddressDetailsPresenter
    override fun getLayoutId(): Int = R.layout.fragment_my_address_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "myAddress" argument nothing is passed, so the presenter never shows an
        // address and saving does nothing.
        arguments?.getParcelable<MyAddress>("myAddress")?.let { presenter.setAddress(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setToolbarNavigation(R.drawable.ic_arrow_back_white_24dp,
                ToolbarBackClickListener(view, this, 0)
        )
        myAddressDetailsSearchImageView.setOnClick { presenter.openGeocoding() }
        // Raised above overlapping sibling views so that the Done button draws on top and receives
        // the clicks.
        myAddressDetailsDoneTextView.bringToFront()
        myAddressDetailsDoneTextView.setOnClick {
            // Arguments go in presenter order: name, flat number, front door number, comment.
            presenter.saveAddress(
                    myAddressDetailsAddressNameEditText.text.toString(),
                    myAddressDetailsFlatNumberEditText.text.toString(),
                    myAddressDetailsFrontDoorNumberEditText.text.toString(),
                    myAddressDetailsCommentEditText.text.toString()
            )
        }
    }

    override fun hideKeyboard() {
        view?.hideKeyboard()
    }

    override fun showAddress(myAddress: MyAddress) {
        // The street line is only shown when the address has house data
        myAddress.clientAddress.place.house?.let {
            myAddressDetailsAddressSubtitleTextView.show()
            myAddressDetailsAddressSubtitleTextView.text = myAddress.clientAddress.place.street
        } ?: run { myAddressDetailsAddressSubtitleTextView.setHidden(true) }
        val addressName = myAddress.clientAddress.place.name
        // An empty place name shows the point_to_maps string instead of a blank title.
        myAddressDetailsAddressTitleTextView.text =
                if (addressName.isEmpty()) getString(R.string.point_to_maps) else addressName
        myAddressDetailsAddressNameEditText.setText(myAddress.name)
        // Null detail fields are written as empty strings.
        myAddressDetailsFlatNumberEditText.setText(
                myAddress.clientAddress.details.flatNumber ?: ""
        )
        myAddressDetailsFrontDoorNumberEditText.setText(
                myAddress.clientAddress.details.frontDoorNumber ?: ""
        )
        myAddressDetailsCommentEditText.setText(
                myAddress.clientAddress.details.comment ?: ""
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
