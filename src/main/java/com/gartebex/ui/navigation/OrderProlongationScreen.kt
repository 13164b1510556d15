/*
 * Navigation screen for OrderProlongationFragment that passes a RideOrder under
 * "orderProlongationData" when one is supplied.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.RideOrder
import com.gartebex.ui.main.orderProlongation.OrderProlongationFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderProlongationScreen(private val orderInfo: RideOrder? = null,): SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = OrderProlongationFragment()
        // Without an order, no bundle is attached and the fragment's arguments remain null.
        if (orderInfo != null) {
            val bundle = Bundle()
            bundle.putParcelable("orderProlongationData", orderInfo)
            fragment.arguments = bundle
        }
        return fragment
    }
}
