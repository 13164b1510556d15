/*
 * Gives Moxy a new MapViewState instance each time a view state is requested for
 * OrderCreationMapPresenter.
 */
package com.gartebex.ui.main.orderCreation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.taxi.map.MapViewState

@Suppress("CAST_NEVER_SUCCEEDS")
public open class `OrderCreationMapPresenter$$ViewStateProvider`() : ViewStateProvider() {
  public override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
