/*
 * Cicerone screen that leaves fragment creation to the geocoding fragment's factory and passes the
 * optional GeocodingScreenData through unchanged, null included.
 */
package com.gartebex.ui.navigation

import androidx.fragment.app.Fragment
import com.gartebex.ui.main.geocodingScreen.GeocodingFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class AddressDestinationScreen(private val geocodingScreenData: GeocodingScreenData? = null) :
    SupportAppScreen() {
    override fun getFragment(): Fragment =
        GeocodingFragment.GeocodingFragmentFactory.newInstance(geocodingScreenData)
}
