/*
 * Screen for entering an amount to top up with a chosen card. onCreate reads the card passed in
 * the arguments and sends its name to the view state. onViewCreated wires the toolbar back action
 * to the presenter, an icon that clears the amount, a tap area that focuses the amount field, and
 * a listener that shows or hides an extra label depending on whether an amount is typed.
 */
package com.gartebex.ui.main.paymentMethods.replenishment

import android.os.Bundle
import android.view.View
import com.gartebex.ui.common.base.BaseFragment
import app.ui.events.addAfterTextChangedListener
import app.ui.events.focusEditText
import app.ui.events.setHidden
import app.ui.events.setOnClick
import app.ui.events.show
import kotlinx.android.synthetic.main.fragment_replenishment.*
import md.taxiclub.client.R
import app.geo.mapping.PaymentPreference.CardPayment
import moxy.presenter.InjectPresenter
import replenishment.ReplenishmentView

class ReplenishmentFragment: BaseFragment(), ReplenishmentView {

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    @InjectPresenter
    lateinit var presenter: ReplenishmentPresenter

    override fun getLayoutId(): Int = R.layout.fragment_replenishment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument bundle or key gives null, and then no method name is shown.
        val replenishmentMethod = arguments?.getParcelable<CardPayment>("replenishmentMethod")
        replenishmentMethod?.let {
            // This goes through viewState, not the view, because the layout does not exist yet; a
            // card with cardName "Visa" and id 3 is shown as "Visa 3".
            presenter.viewState.showPaymentMethodName("${replenishmentMethod.cardName} ${replenishmentMethod.id}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar(toolbar) {
            presenter.goBack()
        }


        val replenishmentSumEraseImageView = this.replenishmentSumEraseImageView
        replenishmentSumEraseImageView.setOnClick {
            replenishmentSumEditText.text.clear()
        }


        val replenishmentTopUpAccountTextView = this.replenishmentTopUpAccountTextView
        replenishmentTopUpAccountTextView.setOnClick {

        }


        val replenishmentSumView = this.replenishmentSumView
        // Raised above its siblings so that its own click listener gets taps on the amount area.
        replenishmentSumView.bringToFront()
        replenishmentSumView.setOnClick {
            replenishmentSumEditText.focusEditText()
        }

        val replenishmentSumEditText = this.replenishmentSumEditText

        // Empty text hides the label, and any typed character shows it again.
        replenishmentSumEditText.addAfterTextChangedListener { s ->
            if(s.isNotEmpty()) replenishmentAddedToSumTextView.show()
            else replenishmentAddedToSumTextView.setHidden(true)
        }

        replenishmentSumEditText.focusEditText()

    }

    override fun showPaymentMethodName(namePaymentMethod: String) {
        replenishmentNameMethodTextView.text = namePaymentMethod
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
