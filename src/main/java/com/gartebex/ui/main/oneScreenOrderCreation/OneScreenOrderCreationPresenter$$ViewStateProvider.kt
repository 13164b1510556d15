/*
 * Supplies Moxy with the presenter's view state, building a new MapViewState on every call.
 */
package com.gartebex.ui.main.oneScreenOrderCreation

import app.order.map.MapViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OneScreenOrderCreationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
