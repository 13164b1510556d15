/*
 * Renders a numbered, read-only list of ride addresses. onCreate parses a JSON list from the
 * fragment arguments and hands it to the presenter, which later calls showAddresses. That method
 * clears the container and adds one inflated row per address. After the first address it also adds
 * a comment row when that address has entrance, flat or comment details.
 */
package com.gartebex.ui.common.widgetListAddress

import addresslist.WidgetListAddressView
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.gartebex.ui.common.base.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import md.taxiclub.client.R
import app.ride.ClientAddress
import moxy.presenter.InjectPresenter

class WidgetListAddressFragment : BaseFragment(), WidgetListAddressView {

    override fun getLayoutId() = R.layout.view_widget_list_address

    @InjectPresenter
    lateinit var presenter: WidgetListAddressPresenter

    override fun showAddresses(
        addressesList: List<ClientAddress>,
        useFormattedLine: Boolean
    ) {
        // Clearing first keeps repeated calls from duplicating rows.
        requireView().findViewById<LinearLayout>(R.id.addressContainerLinearLayout)
            .removeAllViews()
        addressesList.forEachIndexed { index, clientAddress ->
            val view = layoutInflater.inflate(
                R.layout.item_adress_row,
                requireView().findViewById(R.id.addressContainerLinearLayout),
                false
            )
            // Positions are one-based: the first address shows 1.
            view.findViewById<TextView>(R.id.itemAddressRowPositionTextView).text = "${index + 1}"

            view.findViewById<TextView>(R.id.itemAddressRowNameTextView).text = run {
                val text =
                    if (useFormattedLine) clientAddress.addressRef.formattedLine else clientAddress.addressRef.displayName
                // A blank name falls back to the point_to_maps string resource.
                if (text.isBlank()) getString(R.string.point_to_maps)
                else text
            }
            requireView().findViewById<LinearLayout>(R.id.addressContainerLinearLayout)
                .addView(view)

            // Only the first address gets the details row, placed directly under its own row.
            if (index == 0) {
                val details = clientAddress.details
                // Missing entrance or flat becomes an empty string, so the emptiness checks below
                // decide whether the row is shown at all.
                val entrance = details.entrance?.let { getString(R.string.entrance_short) + it } ?: ""
                val flat = details.flat?.let {  getString(R.string.flat_short) + it } ?: ""
                val code = details.comment ?: ""
                if (entrance.isNotEmpty() || flat.isNotEmpty() || code.isNotEmpty()) {
                    val item = layoutInflater.inflate(
                        R.layout.item_departure_address_comment, requireView().findViewById(
                            R.id.addressContainerLinearLayout
                        ), false
                    ) as TextView
                    // With no flat the pattern leaves it out, so entrance and comment are
                    // separated by a single space. removeSuffix then strips the one trailing space
                    // left when the comment is empty. For example, entrance "3" with no flat and
                    // no comment becomes the entrance label followed by 3.
                    item.text = (
                        if (flat.isNotEmpty()) "$entrance $flat $code" else "$entrance $code"
                    ).removeSuffix(" ")
                    requireView().findViewById<LinearLayout>(R.id.addressContainerLinearLayout)
                        .addView(item)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, which injects the presenter, and before the view attaches,
        // when the presenter reads the list. A missing argument leaves the presenter with no
        // addresses, so nothing is shown.
        arguments?.getString("addressesList")?.also {
            presenter.setAddresses(
                Gson()
                    .fromJson(it, object : TypeToken<ArrayList<ClientAddress>>() {}.type)
            )
        }
    }

}
