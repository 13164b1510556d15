/*
 * Navigation screen for PaymentSelectionFragment that passes an order id when one is given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.paymentMethods.selection.PaymentSelectionFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class PaymentSelectionScreen(private val orderId: Long? = null): SupportAppScreen()  {

    override fun getFragment(): Fragment {
        val fragment = PaymentSelectionFragment()
        // A null id means no bundle is attached, so the fragment sees null arguments.
        if (orderId != null) {
            val bundle = Bundle()
            bundle.putLong("orderId", orderId)
            fragment.arguments = bundle
        }
        return fragment
    }
}
