/*
 * Cicerone screen that opens SplashFragment with an order id, chat location and navigation type
 * packed into its arguments.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.splash.SplashFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SplashScreen(
    private val orderId: Long?,
    private val chatLocation: String?,
    private val navigationType: String
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = SplashFragment()
        val bundle = Bundle()
        // -1 marks a missing order id
        bundle.putLong("orderId", orderId ?: -1L)
        // A null chatLocation is stored as a null string; only the order id needs a sentinel
        // because putLong takes a primitive.
        bundle.putString("chatLocation", chatLocation)
        bundle.putString("navigationType", navigationType)
        fragment.arguments = bundle
        return fragment
    }
}
