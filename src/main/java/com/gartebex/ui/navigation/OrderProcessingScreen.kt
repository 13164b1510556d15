/*
 * Navigation screen for OrderProcessingFragment that passes an order id under "idOrderInfo" when
 * one is given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.orderProcessing.OrderProcessingFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderProcessingScreen(private val idOrderInfo: Long? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment {
        val fragment = OrderProcessingFragment()
        // A null id leaves the arguments unset, so the fragment must not assume the key exists.
        if (idOrderInfo != null) {
            val bundle = Bundle()
            bundle.putLong("idOrderInfo", idOrderInfo)
            fragment.arguments = bundle
        }
        return fragment
    }

}
