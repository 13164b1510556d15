/*
 * Navigation screen for LoginFragment that can pass a screen key under "isBackToScreenKey".
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.login.LoginFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class LoginScreen(private val backToScreenKey: String?): SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = LoginFragment()
        // When the key is null, no bundle is attached, so the fragment's arguments stay null and
        // it must handle that case.
        if (backToScreenKey != null) {
            val bundle = Bundle()
            bundle.putString("isBackToScreenKey", backToScreenKey)
            fragment.arguments = bundle
        }
        return fragment
    }
}
