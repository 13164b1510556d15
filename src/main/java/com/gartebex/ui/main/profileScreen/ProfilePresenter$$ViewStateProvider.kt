/*
 * Gives Moxy a fresh ClientProfileViewState on each call, the view state for ProfilePresenter.
 */
package com.gartebex.ui.main.profileScreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.client.profile.ClientProfileViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ClientProfileViewState()
    }
}
