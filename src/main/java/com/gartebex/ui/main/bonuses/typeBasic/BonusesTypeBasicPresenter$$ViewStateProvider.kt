/*
 * Supplies Moxy with the view state for BonusesTypeBasicPresenter: each getViewState call returns
 * a new BonusesTypeBasicViewState.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import basicview.BonusesTypeBasicViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusesTypeBasicPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BonusesTypeBasicViewState()
}
