package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import history.BonusHistoryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives Moxy a new BonusHistoryViewState whenever a view state for BonusHistoryPresenter is
 * requested.
 */
open class `BonusHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BonusHistoryViewState()
    }
}
