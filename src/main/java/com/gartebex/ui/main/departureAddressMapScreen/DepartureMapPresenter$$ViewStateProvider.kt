/*
 * Supplies Moxy with DepartureMapPresenter's view state; the class is open, and each getViewState
 * call returns a new MapViewState.
 */
package com.gartebex.ui.main.departureAddressMapScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.map.view3.MapViewState

public open class `DepartureMapPresenter$$ViewStateProvider`() : ViewStateProvider() {
  public override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
