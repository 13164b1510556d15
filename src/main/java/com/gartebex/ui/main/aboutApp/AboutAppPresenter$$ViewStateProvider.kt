/*
 * Hands Moxy a newly built ShowMessageViewState on every getViewState call, so no two callers
 * share one state object.
 */
package com.gartebex.ui.main.aboutApp

import aboutview.ShowMessageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AboutAppPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ShowMessageViewState()
}
