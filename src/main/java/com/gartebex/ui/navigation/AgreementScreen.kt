/*
 * Cicerone screen for the agreement fragment that can pass along the key of a screen to go back
 * to.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.agreement.AgreementFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AgreementScreen(private val backToScreenKey: String?) : SupportAppScreen() {
    override fun getFragment(): Fragment = AgreementFragment().apply {
        // The key is stored under "isBackToScreenKey". With a null key no Bundle is set, so the
        // fragment's arguments stay null.
        if (backToScreenKey != null) {
            arguments = Bundle().apply {
                putString(
                    "isBackToScreenKey",
                    backToScreenKey
                )
            }
        }
    }
}
