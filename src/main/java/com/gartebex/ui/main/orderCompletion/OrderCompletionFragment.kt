/*
 * Shows the summary of a finished ride and collects the rider's rating. onCreate passes the order
 * id and navigation type from the arguments to the presenter, and the presenter then calls back
 * into the view methods here. showOrderInfo fills two child containers: one gets the route as JSON
 * and the other gets check lines as parcelable lists. Rating changes, the send click and back
 * presses all go to the presenter, and rating changes are forwarded only while the fragment is
 * resumed.
 */
package com.gartebex.ui.main.orderCompletion

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.gartebex.ui.common.widgetListAddress.WidgetListAddressFragment
import com.gartebex.ui.common.widgetOrderCheck.WidgetOrderCheckFragment
import completion.OrderCompletionView
import app.ui.events.setOnClick
import com.gartebex.ui.common.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_order_completion.*
import md.taxiclub.client.R
import app.ride.ServiceCost as ResultCheckItem
import app.ride.RideOrder
import moxy.presenter.InjectPresenter
import java.math.BigDecimal
import java.util.Locale

class OrderCompletionFragment : BaseFragment(), OrderCompletionView {

    private var isActive: Boolean =
        true //пока фрагмент на паузе, изменения рейтинга не передаются в презентер

    override fun getLayoutId(): Int = R.layout.fragment_order_completion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the presenter gets no order args. A missing "idRoute" reads as 0, and
        // a missing navigation type falls back to "regularNavigation".
        arguments?.apply {
            val orderId = getLong("idRoute")
            val navigationType = arguments?.getString("navigationType") ?: "regularNavigation"
            presenter.setOrderArgs(orderId, navigationType)
        }
    }

    override fun onPause() {
        super.onPause()
        // A rating the presenter applies through setRating while paused still fires the bar's
        // listener, and this flag keeps that change from being sent back.
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        isActive = true
    }

    override fun showOrderInfo(orderInfo: RideOrder) {

        // This is null when the cost has no details. Otherwise each detail becomes one check item
        // built from its cost and title.
        val convertedItems: ArrayList<ResultCheckItem>? =
            orderInfo.cost.details?.map { ResultCheckItem(it.cost, it.title) } as ArrayList<ResultCheckItem>?

        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.containerListAddressWidgetFrameLayout,
                WidgetListAddressFragment().apply {
                    // The widget receives the whole route serialized by Gson under the
                    // "addressesList" key.
                    arguments = Bundle().apply {
                        putString(
                            "addressesList", Gson().toJson(orderInfo.route)
                        )
                    }
                }
            )
            .replace(R.id.containerShowCheckFrameLayout,
                WidgetOrderCheckFragment()
                    .apply {
                        val usedBonuses = orderInfo.discount
                        // Extra lines appear only when the discount is non-null and not zero. For
                        // example, amount 100 with discount 30 shows a bonus line of 30, while
                        // amount 20 with discount 30 gives 20 − 30 < 0, so the bonus line shows
                        // 20.
                        val additionalResultCheckItems = if (usedBonuses != null
                            && usedBonuses.toFloat() != 0f
                        ) ArrayList<ResultCheckItem>().apply {
                            val paidSum: BigDecimal =
                                if (orderInfo.cost.amount.toFloat() - usedBonuses.toFloat() > 0f) usedBonuses
                                else orderInfo.cost.amount

                            val usedBonuses2: ResultCheckItem =
                                ResultCheckItem(paidSum, this@OrderCompletionFragment.getString(R.string.order_used_bonuses_title).uppercase(Locale.ROOT))

                            // The order sum line is added first, so it appears above the bonus
                            // line.
                            add(ResultCheckItem(orderInfo.cost.amount, this@OrderCompletionFragment.getString(R.string.order_sum_title).uppercase(Locale.ROOT)))

                            add(usedBonuses2)
                        } else null

                        val resultCheckItems = convertedItems

                        // additionalResultCheckItems may be null here, and so may
                        // resultCheckItems.
                        arguments = Bundle().apply {
                            putParcelableArrayList(
                                "resultCheckItems", resultCheckItems
                            )
                            putParcelableArrayList(
                                "additionalResultCheckItems", additionalResultCheckItems
                            )
                        }
                    })
            .commit()
    }

    /**
     * Each price part arrives as a ready string and is written as is.
     */
    override fun setIntPartOfPrice(intPartOfPrice: String) {
        orderCompletionIntPartOfPriceTextView.text = intPartOfPrice
    }

    override fun setFractionalPartOfPrice(fractionalPartOfPrice: String) {
        orderCompletionFractionalPartOfPriceTextView.text = fractionalPartOfPrice
    }

    override fun setCurrencySign(currencySign: String) {
        orderCompletionCurrencySignTextView.text = currencySign
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon runs onBackPressed, which hands navigation to the presenter.
        setupToolbar(
            toolbar,
            R.drawable.ic_close_black
        ) { onBackPressed() }

        orderCompletionSendTextView.setOnClick {
            presenter.onSendClicked()
        }
        // toInt truncates the rating, so 3.5 becomes 3. Each forwarded change is followed by
        // emitRefresh.
        orderCompletionRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
            if (isActive) {
                presenter.apply {
                    onRatingChanged(rating.toInt())
                    emitRefresh()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    @InjectPresenter
    lateinit var presenter: OrderCompletionPresenter

    /**
     * Back is always reported as handled, and the presenter decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * This assignment fires the rating listener, which isActive guards.
     */
    override fun setRating(rating: Int) {
        orderCompletionRatingBar.rating = rating.toFloat()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
