/*
 * Cicerone screen for the failure fragment that passes a FailScreenData under "failScreenData", so
 * the fragment knows which screen came before it.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.failScreen.FailScreenFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class FailScreen(private val previousScreenData: FailScreenData? = null) : SupportAppScreen() {
    override fun getFragment(): Fragment = FailScreenFragment().apply {
        // A null data object leaves the fragment without an arguments Bundle.
        if (previousScreenData != null) {
            arguments = Bundle().apply {
                putParcelable(
                    "failScreenData",
                    previousScreenData
                )
            }
        }
    }
}
