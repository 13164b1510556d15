/*
 * Gives Moxy a view state for this presenter by building a RangeOptionsViewState when asked.
 */
package com.gartebex.ui.main.orderOptions

import l7.RangeOptionsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RangeOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> {
        // Each call returns a new instance, since nothing is cached here.
        return RangeOptionsViewState()
    }
}
