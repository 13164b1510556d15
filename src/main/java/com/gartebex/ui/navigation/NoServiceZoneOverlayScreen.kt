/*
 * Navigation screen that shows a new NoServiceZoneFragment with no arguments.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import app.ui.NoServiceZoneFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class NoServiceZoneOverlayScreen(): SupportAppScreen() {

    override fun getFragment(): Fragment {
        return NoServiceZoneFragment()
    }
}
