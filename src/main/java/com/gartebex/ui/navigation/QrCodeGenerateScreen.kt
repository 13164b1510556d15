/*
 * Cicerone screen that opens QrCodeGenerateFragment and, when a referral code is given, hands it
 * over as a string argument.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.bonuses.qrCodeGenerate.QrCodeGenerateFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class QrCodeGenerateScreen(
    private val referralCode: String? = null
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = QrCodeGenerateFragment()
        // With no referral code the fragment's arguments stay unset rather than holding an empty
        // bundle.
        if (referralCode != null) {
            val bundle = Bundle()
            bundle.putString("referralCode", referralCode)
            fragment.arguments = bundle
        }
        return fragment
    }

}
