/*
 * Supplies Moxy with GeocodingPresenter's view state: each getViewState call returns a new
 * GeocodingViewState.
 */
package com.gartebex.ui.main.geocodingScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.geocoding.GeocodingViewState

class `GeocodingPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GeocodingViewState()
}
