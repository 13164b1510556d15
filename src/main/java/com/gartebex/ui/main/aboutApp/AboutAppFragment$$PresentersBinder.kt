/*
 * Moxy binder for AboutAppFragment's presenter field: bind stores the presenter, and
 * providePresenter returns the one already in the fragment.
 */
package com.gartebex.ui.main.aboutApp

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AboutAppFragment$$PresentersBinder` : PresenterBinder<AboutAppFragment>() {
    class PresenterFieldBinding : PresenterField<AboutAppFragment>("presenter", null, AboutAppPresenter::class.java) {
        /**
         * The parameters are nullable but forced with !!, so a null target throws
         * NullPointerException.
         */
        override fun bind(target: AboutAppFragment?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as AboutAppPresenter
        }

        override fun providePresenter(delegated: AboutAppFragment?): MvpPresenter<*> {
            return delegated!!.presenter
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AboutAppFragment>> = listOf(PresenterFieldBinding())
}
