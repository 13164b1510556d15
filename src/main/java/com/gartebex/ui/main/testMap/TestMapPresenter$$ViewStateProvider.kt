/*
 * Gives Moxy a new TestMapViewState on every getViewState call, so no state instance is shared
 * between calls.
 */
package com.gartebex.ui.main.testMap

import mapview.TestMapViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TestMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TestMapViewState()
}
