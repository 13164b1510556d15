/*
 * Tells the Moxy presenter machinery that TimePickerFragment has one presenter field, named
 * "presenter" and typed TimePickerPresenter, and how to read it from and write it into a fragment
 * instance.
 */
package com.gartebex.ui.main.timePicker

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `TimePickerFragment$$PresentersBinder` : PresenterBinder<TimePickerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in TimePickerFragment>>
            = listOf<PresenterField<in TimePickerFragment>>(PresenterFieldBinding()).toMutableList()

    inner class PresenterFieldBinding : PresenterField<Any>(
            "presenter", null, TimePickerPresenter::class.java) {

        // Both arguments are cast without a check, so this works only when the target is a
        // TimePickerFragment and the presenter is a TimePickerPresenter.
        override fun bind(target: Any, protectedPresenter: MvpPresenter<*>) {
            (target as TimePickerFragment).presenter = protectedPresenter as TimePickerPresenter
        }

        override fun providePresenter(delegateTarget: Any): MvpPresenter<*> = (delegateTarget as TimePickerFragment).presenter
    }
}
