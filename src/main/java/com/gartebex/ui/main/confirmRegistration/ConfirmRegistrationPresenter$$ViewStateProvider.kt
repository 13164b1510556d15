/*
 * Supplies Moxy with ConfirmRegistrationPresenter's view state: each getViewState call returns a
 * new ConfirmRegistrationViewState.
 */
package com.gartebex.ui.main.confirmRegistration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import confirmation.ConfirmRegistrationViewState

class `ConfirmRegistrationPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ConfirmRegistrationViewState()
}
