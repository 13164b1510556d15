/*
 * Supplies Moxy with a view state for the bonus info screen, building a new BonusInfoViewState on
 * every getViewState call.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import app.bonus.BonusInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BonusInfoViewState()
}
