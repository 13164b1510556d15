/*
 * Supplies the TimePickerViewState that Moxy uses to queue and replay view commands from
 * TimePickerPresenter.
 */
package com.gartebex.ui.main.timePicker

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import timepicker.TimePickerViewState

class `TimePickerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TimePickerViewState()

}
