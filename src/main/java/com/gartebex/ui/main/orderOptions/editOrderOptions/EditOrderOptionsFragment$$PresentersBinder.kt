/*
 * Lets Moxy fill EditOrderOptionsFragment's presenter property through one binding named
 * "presenter" for EditOrderOptionsPresenter. bind casts the presenter it is given and stores it,
 * so a presenter of another class fails with ClassCastException, and providePresenter returns the
 * property's current value.
 */
package com.gartebex.ui.main.orderOptions.editOrderOptions

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `EditOrderOptionsFragment$$PresentersBinder` : PresenterBinder<EditOrderOptionsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in EditOrderOptionsFragment>> {
        // A new mutable one-element list on each call.
        return mutableListOf<PresenterField<in EditOrderOptionsFragment>>(
            PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<EditOrderOptionsFragment>(
        "presenter",
        null as String?,
        EditOrderOptionsPresenter::class.java
    ) {
        override fun bind(objectTarget: EditOrderOptionsFragment, presenter: MvpPresenter<*>) {
            objectTarget.presenter =
                presenter as EditOrderOptionsPresenter
        }

        override fun providePresenter(objectTarget: EditOrderOptionsFragment): MvpPresenter<*> {
            return objectTarget.presenter
        }
    }
}
