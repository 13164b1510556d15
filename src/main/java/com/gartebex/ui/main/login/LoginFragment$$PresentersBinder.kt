/*
 * Lets Moxy fill LoginFragment's presenter property through one binding named "presenter" for
 * LoginPresenter. getPresenterFields builds a new one-element list each call, and providePresenter
 * reads the property back.
 */
package com.gartebex.ui.main.login

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `LoginFragment$$PresentersBinder` :  PresenterBinder<LoginFragment>() {

    inner class PresenterFieldBinding :
            PresenterField<Any>("presenter", null, LoginPresenter::class.java) {

        /**
         * Typed on Any, so a target or presenter of another class fails with ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as LoginFragment).presenter = presenter as LoginPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as LoginFragment).presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in LoginFragment>> {
        val presenters = ArrayList<PresenterField<in LoginFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
