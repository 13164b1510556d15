/*
 * Cicerone screen that opens RatingFragment for one order, always passing the order id and
 * navigation type as arguments.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.rating.RatingFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class RatingScreen(
    private val orderId: Long,
    private val navigationType: String?
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = RatingFragment()
        val bundle = Bundle()
        bundle.putLong("orderId", orderId)
        // A null navigationType is still stored under its key, so the bundle always has both
        // entries.
        bundle.putString("navigationType", navigationType)
        fragment.arguments = bundle
        return fragment
    }
}
