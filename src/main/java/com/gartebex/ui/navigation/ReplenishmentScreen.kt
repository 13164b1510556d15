/*
 * Cicerone screen that opens ReplenishmentFragment, passing the chosen payment choice as a
 * parcelable argument when one is given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.geo.mapping.PaymentPreference

import com.gartebex.ui.main.paymentMethods.replenishment.ReplenishmentFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class ReplenishmentScreen(
    private val replenishmentMethod: PaymentPreference.PaymentChoice? = null
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = ReplenishmentFragment()
        // Without a method the fragment gets no arguments bundle; Screens.createFrom lands here
        // when its payload is null.
        if (replenishmentMethod != null) {
            val bundle = Bundle()
            bundle.putParcelable("replenishmentMethod", replenishmentMethod)
            fragment.arguments = bundle
        }
        return fragment
    }

}
