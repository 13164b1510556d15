/*
 * Gives Moxy a fresh SplashViewState each time getViewState is called, rather than a shared
 * instance.
 */
package com.gartebex.ui.main.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.SplashViewState

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SplashViewState()
    }
}
