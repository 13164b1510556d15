/*
 * Supplies BonusesRegistrationPresenter with a new BonusesRegistrationViewState, which holds the
 * commands for its view.
 */
package com.gartebex.ui.main.bonuses.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registrationview.BonusesRegistrationViewState

class `BonusesRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = BonusesRegistrationViewState()
}
