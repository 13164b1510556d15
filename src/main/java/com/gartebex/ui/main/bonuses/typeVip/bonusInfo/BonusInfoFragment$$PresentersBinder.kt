/*
 * Moxy presenter binder for BonusInfoFragment. It declares one field, presenter, and its binding
 * lets Moxy assign a BonusInfoPresenter to the fragment and read it back.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusInfo

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BonusInfoFragment$$PresentersBinder` : PresenterBinder<BonusInfoFragment>() {

    override fun getPresenterFields(): List<PresenterField<in BonusInfoFragment>> = ArrayList<PresenterField<in BonusInfoFragment>>(1).apply { add(PresenterFieldBinding()) }

    class PresenterFieldBinding : PresenterField<BonusInfoFragment>("presenter", null, BonusInfoPresenter::class.java) {

        /**
         * The cast throws if Moxy hands over a presenter of any other class.
         */
        override fun bind(target: BonusInfoFragment, presenter: MvpPresenter<*>) { target.presenter = presenter as BonusInfoPresenter }

        override fun providePresenter(delegated: BonusInfoFragment): MvpPresenter<*> = delegated.presenter
    }
}
