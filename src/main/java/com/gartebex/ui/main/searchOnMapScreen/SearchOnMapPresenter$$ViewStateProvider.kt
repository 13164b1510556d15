/*
 * Gives Moxy a new SearchOnMapViewState as this presenter's view state.
 */
package com.gartebex.ui.main.searchOnMapScreen

import app.map.view.SearchOnMapViewState
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SearchOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> = SearchOnMapViewState()
}
