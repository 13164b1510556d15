/*
 * Cicerone screen that builds a new SettingsFragment without arguments whenever its fragment is
 * requested.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.settings.SettingsFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SettingsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment {
        return SettingsFragment()
    }
}
