/*
 * Supplies Moxy with a new GeocodingTabViewState for TabGeocodingPresenter; the presenter's
 * viewState calls go through it.
 */
package com.gartebex.ui.main.geocodingScreen.tabGeocoding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import v6.GeocodingTabViewState

class `TabGeocodingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GeocodingTabViewState()
    }
}
