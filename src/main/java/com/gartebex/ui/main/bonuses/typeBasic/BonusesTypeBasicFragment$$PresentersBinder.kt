/*
 * Moxy binder for BonusesTypeBasicFragment's presenter field; bind casts the presenter to
 * BonusesTypeBasicPresenter and stores it.
 */
package com.gartebex.ui.main.bonuses.typeBasic

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusesTypeBasicFragment$$PresentersBinder` : PresenterBinder<BonusesTypeBasicFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<BonusesTypeBasicFragment>>(BonusesPresenterField())

    inner class BonusesPresenterField : PresenterField<BonusesTypeBasicFragment>("presenter", null, BonusesTypeBasicPresenter::class.java)
    {
        override fun bind(view: BonusesTypeBasicFragment, presenter: MvpPresenter<*>?) {
            view.presenter = presenter as BonusesTypeBasicPresenter
        }

        // Hands back the fragment's own presenter field, which must be set before Moxy requests a
        // presenter.
        override fun providePresenter(delegate: BonusesTypeBasicFragment): MvpPresenter<*> = delegate.presenter
    }
}
