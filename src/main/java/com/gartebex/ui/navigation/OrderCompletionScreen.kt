/*
 * Navigation screen for OrderCompletionFragment that passes a route id and a navigation type when
 * a route id is given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.orderCompletion.OrderCompletionFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderCompletionScreen(private val idRoute: Long? = null,  private val navigationTarget: String? = "regularNavigation"): SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = OrderCompletionFragment()
        // Both values are written only when idRoute is non-null. With no id, the fragment gets no
        // arguments at all, so the "regularNavigation" default never reaches it.
        if (idRoute != null) {
            val bundle = Bundle()
            bundle.putLong("idRoute", idRoute)
            bundle.putString("navigationType", navigationTarget)
            fragment.arguments = bundle
        }
        return fragment
    }
}
