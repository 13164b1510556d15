/*
 * Moxy binder for BonusesRegistrationFragment: the presenter field is bound by casting, and the
 * presenter is taken from the fragment itself.
 */
package com.gartebex.ui.main.bonuses.registration

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesRegistrationFragment$$PresentersBinder` : PresenterBinder<BonusesRegistrationFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<BonusesRegistrationFragment>>(BonusesPresenterField())

    inner class BonusesPresenterField : PresenterField<BonusesRegistrationFragment>("presenter", null, BonusesRegistrationPresenter::class.java)
    {
        override fun bind(view: BonusesRegistrationFragment, presenter: MvpPresenter<*>?) {
            view.presenter = presenter as BonusesRegistrationPresenter
        }

        // Reads delegate.presenter, so the fragment's field must already be filled when Moxy asks
        // for a presenter.
        override fun providePresenter(delegate: BonusesRegistrationFragment): MvpPresenter<*> = delegate.presenter
    }
}
