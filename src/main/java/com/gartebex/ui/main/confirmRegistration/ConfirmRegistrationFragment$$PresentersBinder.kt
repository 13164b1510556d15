/*
 * Lets Moxy fill ConfirmRegistrationFragment's presenter property through one binding named
 * "presenter" for ConfirmRegistrationPresenter. getPresenterFields builds a new one-element list
 * on each call, bind stores the presenter it is given, and providePresenter reads the property
 * back.
 */
package com.gartebex.ui.main.confirmRegistration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ConfirmRegistrationFragment$$PresentersBinder` :  PresenterBinder<ConfirmRegistrationFragment>() {

    inner class PresenterFieldBinding :
            PresenterField<Any>("presenter", null, ConfirmRegistrationPresenter::class.java) {

        /**
         * Typed on Any, so a target that is not a ConfirmRegistrationFragment, or a presenter of
         * another class, fails here with ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as ConfirmRegistrationFragment).presenter = presenter as ConfirmRegistrationPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as ConfirmRegistrationFragment).presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ConfirmRegistrationFragment>> {
        val presenters = ArrayList<PresenterField<in ConfirmRegistrationFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
