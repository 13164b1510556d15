/*
 * Gives Moxy a new BonusesTypeVipViewState, the object the presenter calls as viewState.
 */
package com.gartebex.ui.main.bonuses.typeVip

import bonusview.BonusesTypeVipViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusesTypeVipPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BonusesTypeVipViewState()
}
