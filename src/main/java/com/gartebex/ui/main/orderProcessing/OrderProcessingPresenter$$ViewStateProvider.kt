/*
 * Supplies Moxy with the view state for OrderProcessingPresenter.
 */
package com.gartebex.ui.main.orderProcessing

import app.map.view2.MapViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Provides view state for this presenter
 */
class `OrderProcessingPresenter$$ViewStateProvider` : ViewStateProvider()
{
    /**
     * Builds a new MapViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
