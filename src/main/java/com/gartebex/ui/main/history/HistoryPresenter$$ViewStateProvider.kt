/*
 * Gives Moxy a new HistoryViewStateProvider instance as the view state on each call.
 */
package com.gartebex.ui.main.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.history.HistoryViewStateProvider

class `HistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = HistoryViewStateProvider()
}
