/*
 * Supplies the presenter's view state; each getViewState call returns a new MainMenuViewState
 * instance.
 */
package com.gartebex.ui.main.slidingMenu

import mainmenu.MainMenuViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SlidingMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainMenuViewState()
}
