/*
 * Supplies Moxy with LoginPresenter's view state: each getViewState call returns a new
 * CountryPickerViewState.
 */
package com.gartebex.ui.main.login

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.countrypicker.CountryPickerViewState

class `LoginPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CountryPickerViewState()
}
