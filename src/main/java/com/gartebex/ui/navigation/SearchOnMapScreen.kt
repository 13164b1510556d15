/*
 * Cicerone screen that opens SearchOnMapFragment, passing SearchOnMapScreenData as a parcelable
 * argument under the "searchOnMapScreen" key when given.
 */
package com.gartebex.ui.navigation

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartebex.ui.main.searchOnMapScreen.SearchOnMapFragment

import ru.terrakok.cicerone.android.support.SupportAppScreen

class SearchOnMapScreen(
    private val searchOnMapScreenData: SearchOnMapScreenData? = null
) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment: Fragment = SearchOnMapFragment()
        // A null payload leaves the fragment without an arguments bundle.
        if (searchOnMapScreenData != null) {
            val bundle = Bundle()
            bundle.putParcelable("searchOnMapScreen", searchOnMapScreenData)
            fragment.arguments = bundle
        }
        return fragment
    }

}
