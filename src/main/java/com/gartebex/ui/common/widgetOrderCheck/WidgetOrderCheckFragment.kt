/*
 * Shows an order's price check as text rows. The fragment reads two ServiceCost lists from its
 * arguments and hands them to WidgetOrderCheckPresenter, which later calls showCheckResults with
 * them and a currency sign. Main rows go into one container. The optional additional rows go below
 * a separator and get a bold condensed font on their titles.
 */
package com.gartebex.ui.common.widgetOrderCheck

import android.graphics.Typeface
import android.os.Bundle
import app.ride.ServiceCost
import app.ui.events.formatPrice
import app.ui.events.show
import com.gartebex.ui.common.base.BaseFragment
import details.DetailsOrderView
import kotlinx.android.synthetic.main.item_check_row.view.*
import kotlinx.android.synthetic.main.view_widget_check.*
import md.taxiclub.client.R
import moxy.presenter.InjectPresenter

class WidgetOrderCheckFragment : BaseFragment(), DetailsOrderView {

    @InjectPresenter
    lateinit var presenter: WidgetOrderCheckPresenter

    override fun getLayoutId() = R.layout.view_widget_check

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when arguments were set; a missing key gives null for that list, and the
        // presenter keeps it as is.
        arguments?.let { bundle ->
            @Suppress("DEPRECATION")
            presenter.setCheckItems(
                bundle.getParcelableArrayList("resultCheckItems"),
                bundle.getParcelableArrayList("additionalResultCheckItems")
            )
        }

    }

    override fun showCheckResults(
        resultCheckItemsList: ArrayList<ServiceCost>,
        list: ArrayList<ServiceCost>?,
        sign: String
    ) {
        for (model in resultCheckItemsList) {
            // Inflating with attachToRoot false gives the row layout params from the container,
            // and addView then attaches it; rows are appended after any already there.
            val viewItemCheck = layoutInflater.inflate(
                R.layout.item_check_row,
                checkResultCheckItemsLinearLayout,
                false
            )
            // The value text is the formatted cost, a space, then the sign, so an empty sign
            // leaves a trailing space.
            val textValue = "${model.cost.formatPrice()} $sign"
            viewItemCheck.itemCheckRowNameTextView.text = model.title
            viewItemCheck.itemCheckRowValueTextView.text = textValue
            checkResultCheckItemsLinearLayout.addView(viewItemCheck)
        }

        // The separator appears whenever the list is non-null, even when it is empty.
        if (list != null) {
            checkSeparatorView.show()
            for (model in list) {
                val viewItemCheck = layoutInflater.inflate(
                    R.layout.item_check_row,
                    checkAdditionalResultLinearLayout,
                    false
                )
                val textValue = "${model.cost.formatPrice()} $sign"
                viewItemCheck.itemCheckRowNameTextView.text = model.title
                viewItemCheck.itemCheckRowValueTextView.text = textValue
                viewItemCheck.itemCheckRowNameTextView.setTypeface(
                    Typeface.createFromAsset(
                        context?.assets,
                        "fonts/Roboto/RobotoCondensed-Bold.ttf"
                    )
                )
                checkAdditionalResultLinearLayout.addView(viewItemCheck)
            }
        }
    }
}
