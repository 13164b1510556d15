/*
 * Gives ServiceNotSupportedPresenter a new LocationViewState, which holds its view commands
 * according to their strategies.
 */
package com.gartebex.ui.common.serviceNotSupported

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.LocationViewState

class `ServiceNotSupportedPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LocationViewState()
}
