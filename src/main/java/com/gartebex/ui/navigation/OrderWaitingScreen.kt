/*
 * Navigation screen for OrderWaitingFragment that always attaches its car info under the "carInfo"
 * key.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ride.WaitingCarInfo
import com.gartebex.ui.main.orderWaitingScreen.OrderWaitingFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class OrderWaitingScreen(private val carInfoWithOrderId: WaitingCarInfo? = null) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = OrderWaitingFragment()
        val bundle = Bundle()
        // The value is stored even when null, so the bundle always exists but the fragment may
        // read a null value.
        bundle.putParcelable("carInfo", carInfoWithOrderId)
        fragment.arguments = bundle
        return fragment
    }
}
