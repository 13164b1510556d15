/*
 * Gives Moxy a new EditOrderOptionsViewState on each call, the object that queues and replays
 * commands for this presenter's views.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.EditOrderOptionsViewState

class `EditOrderOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return EditOrderOptionsViewState()
    }
}
