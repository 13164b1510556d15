/*
 * Gives Moxy a new SettingsViewState on each call, placed between SettingsPresenter and its
 * attached views.
 */
package com.gartebex.ui.main.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import settings.SettingsViewState

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SettingsViewState()
    }
}
