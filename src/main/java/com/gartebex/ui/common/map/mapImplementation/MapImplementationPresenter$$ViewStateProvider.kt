/*
 * Gives MapImplementationPresenter a new MapViewState, which holds view commands according to
 * their strategies.
 */
package com.gartebex.ui.common.map.mapImplementation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.map.view4.MapViewState

class `MapImplementationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
