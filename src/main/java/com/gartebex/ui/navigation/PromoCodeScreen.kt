/*
 * Cicerone screen that builds a new PromoCodeFragment, with no arguments, each time its fragment
 * is requested.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.promoCode.PromoCodeFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class PromoCodeScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return PromoCodeFragment()
    }

}
