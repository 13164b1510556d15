/*
 * Lets Moxy inject AgreementFragment's presenter: the one field binding, named "presenter" with a
 * null tag, writes the presenter Moxy creates into the fragment and reads it back later.
 */
package com.gartebex.ui.main.agreement

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `AgreementFragment$$PresentersBinder` :  PresenterBinder<AgreementFragment>() {

    inner class PresenterFieldBinding :
            PresenterField<Any>("presenter", null, AgreementPresenter::class.java) {

        /**
         * Both casts are unchecked, so a target of any other class throws ClassCastException.
         */
        override fun bind(target: Any, presenter: MvpPresenter<*>) {
            (target as AgreementFragment).presenter = presenter as AgreementPresenter
        }

        override fun providePresenter(target: Any): MvpPresenter<*> {
            return (target as AgreementFragment).presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in AgreementFragment>> {
        val presenters = ArrayList<PresenterField<in AgreementFragment>>(1)

        presenters.add(PresenterFieldBinding())

        return presenters
    }
}
