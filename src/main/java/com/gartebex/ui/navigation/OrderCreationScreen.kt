/*
 * Navigation screen for OrderCreationMapFragment that can forward the key of the screen it was
 * opened from.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.orderCreation.OrderCreationMapFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderCreationScreen(private val previousScreenKey: String? = null) :  SupportAppScreen()  {
    override fun getFragment(): Fragment {
        val fragment = OrderCreationMapFragment()
        // Arguments are attached only for a non-null key; otherwise the fragment's arguments are
        // null.
        if (previousScreenKey != null) {
            val bundle = Bundle()
            bundle.putString("previousScreenKey", previousScreenKey)
            fragment.arguments = bundle
        }
        return fragment
    }

}
