package com.gartebex.ui.main.searchOnMapScreen

import app.map.view.MapViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = MapViewState()
}
