/*
 * Cicerone screen that creates a new DepartureMapFragment, with no arguments, each time the router
 * requests it.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.departureAddressMapScreen.DepartureMapFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class DepartureMapScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = DepartureMapFragment()
}
