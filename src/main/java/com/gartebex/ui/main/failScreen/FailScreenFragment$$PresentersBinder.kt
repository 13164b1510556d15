/*
 * Lets Moxy fill FailScreenFragment's presenter property through one binding named "presenter" for
 * FailScreenPresenter. getPresenterFields builds a new one-element list on each call, bind stores
 * the presenter it is given, and providePresenter reads the property back.
 */
package com.gartebex.ui.main.failScreen

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FailScreenFragment$$PresentersBinder` :  PresenterBinder<FailScreenFragment>() {

    inner class PresenterFieldBinding :
            PresenterField<Any>("presenter", null, FailScreenPresenter::class.java) {

        /**
         * Typed on Any, so a target or presenter of any other class fails with ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as FailScreenFragment).presenter = presenter as FailScreenPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as FailScreenFragment).presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FailScreenFragment>> {
        val presenters = ArrayList<PresenterField<in FailScreenFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
